// Stand-in for Crashlytics' utilities (firebase-crashlytics is not served by Maven Central): the
// executor its uninterruptible waits run their task continuations on.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Utils {
  public static final ExecutorService TIMEOUT_EXECUTOR = Executors.newSingleThreadExecutor();

  private Utils() {}
}
