// Stand-in for Firebase Performance's CPU reading message (firebase-perf is not served by Maven
// Central), under the name the tree calls it by: when it was read and the CPU time used until then,
// in microseconds (gauges.CpuGaugeCollector makes it).
package com.google.firebase.perf.v1;

public final class d_2 {
  public final long clientTimeUs;
  public final long cpuTimeUs;

  public d_2(long clientTimeUs, long cpuTimeUs) {
    this.clientTimeUs = clientTimeUs;
    this.cpuTimeUs = cpuTimeUs;
  }
}
