// Stand-in for Firebase Performance's transport manager under the tree's obfuscated name (not
// served by Maven Central): the one instance app start tracing is built with; it sends nothing and
// keeps the traces logged (d) and the held-back metrics dispatched (dispatchLog, for
// app.camera3.ActionRunnable's kind 12) in memory.
package zd;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.perf.v1.i_2;
import java.util.ArrayList;
import java.util.List;
import perflog.PerfLogger;

public final class AppStartConfig {
  public static final PerfLogger logger = new PerfLogger();
  public static final AppStartConfig instance = new AppStartConfig();

  public final List<i_2> traces = new ArrayList<>();
  public final List<PerfMetric> metrics = new ArrayList<>();

  private AppStartConfig() {}

  /** Logs a trace recorded in the given process state. */
  public synchronized void d(i_2 trace, ApplicationProcessState state) {
    traces.add(trace);
  }

  /** Logs a metric held back until now, recorded in the given process state. */
  public synchronized void dispatchLog(PerfMetric message, ApplicationProcessState state) {
    metrics.add(message);
  }
}
