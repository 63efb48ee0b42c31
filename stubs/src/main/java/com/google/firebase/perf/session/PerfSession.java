// Stand-in for Firebase Performance's session (firebase-perf is not served by Maven Central): a
// random id, made into the message a trace records (a()).
package com.google.firebase.perf.session;

import java.util.UUID;

public final class PerfSession {
  private final String sessionId = UUID.randomUUID().toString().replace("-", "");

  public com.google.firebase.perf.v1.PerfSession a() {
    return new com.google.firebase.perf.v1.PerfSession(sessionId);
  }
}
