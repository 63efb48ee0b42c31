// Stand-in for Firebase Performance's transport manager under the tree's obfuscated name (not
// served by Maven Central): the one instance app start tracing is built with; it sends nothing and
// keeps the traces logged (d) in memory.
package zd;

import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.i_2;
import java.util.ArrayList;
import java.util.List;

public final class AppStartConfig {
  public static final AppStartConfig instance = new AppStartConfig();

  public final List<i_2> traces = new ArrayList<>();

  private AppStartConfig() {}

  /** Logs a trace recorded in the given process state. */
  public synchronized void d(i_2 trace, ApplicationProcessState state) {
    traces.add(trace);
  }
}
