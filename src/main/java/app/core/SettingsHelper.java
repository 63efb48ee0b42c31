package app.core;

/** The string helpers of generated classes and of the lock protocol's error messages. */
public final class SettingsHelper {
  private SettingsHelper() {}

  public static StringBuilder startBuilder(String start) {
    return new StringBuilder(start);
  }

  /** A protocol error's message: the hidden texts around the step's name and the failure. */
  public static String appendErrorDetails(long head, StringBuilder builder, String step, long middle, Throwable failure, long tail) {
    return builder.append(StringDecoder.decode(head)).append(step).append(StringDecoder.decode(middle))
        .append(failure).append(StringDecoder.decode(tail)).toString();
  }
}
