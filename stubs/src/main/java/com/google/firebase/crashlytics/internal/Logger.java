// Stand-in for Crashlytics' internal logger (firebase-crashlytics is not served by Maven Central): the
// shared instance and the two levels the tree's merged MultiAdapter writes, to logcat under Crashlytics' tag.
package com.google.firebase.crashlytics.internal;

import android.util.Log;

public class Logger {
  private static final Logger DEFAULT_LOGGER = new Logger();

  public static Logger getLogger() {
    return DEFAULT_LOGGER;
  }

  public void debug(String text) {
    Log.d("FirebaseCrashlytics", text);
  }

  public void warn(String text) {
    Log.w("FirebaseCrashlytics", text);
  }
}
