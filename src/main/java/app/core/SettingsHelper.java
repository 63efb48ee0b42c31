package app.core;

/** A StringBuilder that starts with the given text, for the toString of generated classes. */
public final class SettingsHelper {
  private SettingsHelper() {}

  public static StringBuilder startBuilder(String start) {
    return new StringBuilder(start);
  }
}
