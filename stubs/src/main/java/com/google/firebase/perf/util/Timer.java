// Stand-in for Firebase Performance's Timer (firebase-perf is not served by Maven Central): the
// wall-clock time it was made at (a, in microseconds) and the time elapsed to a later timer (c).
package com.google.firebase.perf.util;

import android.os.SystemClock;

public class Timer {
  public final long a = System.currentTimeMillis() * 1000L;
  private final long elapsedMicros = SystemClock.elapsedRealtimeNanos() / 1000L;

  /** Microseconds from this timer to end. */
  public long c(Timer end) {
    return end.elapsedMicros - elapsedMicros;
  }
}
