// Stand-in for Firebase Performance's session manager (com.google.firebase:firebase-perf is not
// served by Maven Central): one process-wide instance; it records no traces.
package com.google.firebase.perf.session;

public final class SessionManager {
  private static final SessionManager INSTANCE = new SessionManager();

  private SessionManager() {}

  public static SessionManager getInstance() {
    return INSTANCE;
  }

  /** Gauges (CPU, memory) are not collected here. */
  public void initializeGaugeCollection() {
  }
}
