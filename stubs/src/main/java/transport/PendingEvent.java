// Stand-in for Firebase Performance's pending event (firebase-perf is not served by Maven Central),
// under the tree's name: a metric held back until the transport manager is ready, and the process
// state it was recorded in (app.camera3.ActionRunnable's kind 12 hands both to zd.AppStartConfig).
package transport;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;

public final class PendingEvent {
  public final PerfMetric message;
  public final ApplicationProcessState applicationState;

  public PendingEvent(PerfMetric message, ApplicationProcessState applicationState) {
    this.message = message;
    this.applicationState = applicationState;
  }
}
