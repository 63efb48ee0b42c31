// Stand-in for an obfuscated type of the Heap SDK (a later Heap than the served 1.1.1): the session
// monitor, told of each activity callback (a()) so that it keeps the session alive.
package com.heapanalytics.android.internal;

public class l_2 {
  /** Set while the session is stopped: the capture records nothing then. */
  public volatile boolean a;

  public volatile long lastActivityMillis;

  public void a() {
    lastActivityMillis = System.currentTimeMillis();
  }
}
