// Stand-in for the ID-scanner SDK's logger (com.microblink, not served by Maven Central): writes
// to the platform log under the caller's class name.
package com.microblink.util;

public final class Log {
  private Log() {}

  /** The tag of the object or class that reports. */
  public static String tag(Object caller) {
    Class<?> type = caller instanceof Class ? (Class<?>) caller : caller.getClass();
    return type.getSimpleName();
  }

  /** Formats the message with its arguments, as the other calls do. */
  public static String format(String message, Object... args) {
    return args.length == 0 ? message : String.format(message, args);
  }

  /** Logs a warning for the object or class that reports it. */
  public static void f(Object caller, String message, Object... args) {
    android.util.Log.w(tag(caller), format(message, args));
  }

  /** Logs an error with its cause for the object or class that reports it. */
  public static void b(Object caller, Throwable error, String message, Object... args) {
    android.util.Log.e(tag(caller), format(message, args), error);
  }

  /** Logs an error with its cause, as b does. */
  public static void error(Object caller, Throwable error, String message, Object... args) {
    b(caller, error, message, args);
  }
}
