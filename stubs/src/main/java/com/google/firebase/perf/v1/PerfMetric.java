// Stand-in for Firebase Performance's PerfMetric proto (firebase-perf is not served by Maven Central).
// The stand-in metric carries no fields, and a proto message with no fields set encodes to no bytes.
package com.google.firebase.perf.v1;

public final class PerfMetric {
  public byte[] toByteArray() {
    return new byte[0];
  }
}
