// Stand-in for Firebase Performance's memory reading message (firebase-perf is not served by Maven
// Central), under the name the tree calls it by: when it was read, in microseconds, and the Java heap
// the app used then, in kilobytes (gauges.MemoryGaugeCollector makes it).
package com.google.firebase.perf.v1;

public final class b_2 {
  public final long clientTimeUs;
  public final long usedAppJavaHeapMemoryKb;

  public b_2(long clientTimeUs, long usedAppJavaHeapMemoryKb) {
    this.clientTimeUs = clientTimeUs;
    this.usedAppJavaHeapMemoryKb = usedAppJavaHeapMemoryKb;
  }
}
