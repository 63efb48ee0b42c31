package app.core;

/** String helpers that the generated navigation classes share. */
public final class ConfigUtils {
  private ConfigUtils() {}

  /** The class's name followed by the text, appended to builder; returns the whole builder text. */
  public static String appendClassName(Class<?> type, StringBuilder builder, String text) {
    return builder.append(type.getName()).append(text).toString();
  }

  /** before, the number, then after: the toString of a generated navigation action. */
  public static String concatIntString(String before, int number, String after) {
    return before + number + after;
  }
}
