// Stand-in for the ID-scanner SDK's logger (com.microblink, not served by Maven Central): writes
// to the platform log under the caller's class name.
package com.microblink.util;

public final class Log {
  private Log() {}

  /** Logs a warning for the object or class that reports it. */
  public static void f(Object caller, String message, Object... args) {
    Class<?> type = caller instanceof Class ? (Class<?>) caller : caller.getClass();
    android.util.Log.w(type.getSimpleName(), String.format(message, args));
  }
}
