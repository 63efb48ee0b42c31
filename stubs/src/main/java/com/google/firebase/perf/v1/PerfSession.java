// Stand-in for Firebase Performance's PerfSession message (firebase-perf is not served by Maven
// Central): the id of a session a trace ran in.
package com.google.firebase.perf.v1;

public final class PerfSession {
  public final String sessionId;

  public PerfSession(String sessionId) {
    this.sessionId = sessionId;
  }
}
