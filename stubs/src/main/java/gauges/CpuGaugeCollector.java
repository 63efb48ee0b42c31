// Stand-in for Firebase Performance's CPU gauge collector (firebase-perf is not served by Maven
// Central), under the tree's name, with what its posted sampling step (app.camera3.ActionRunnable's
// kind 10) uses: the logger, a reading of this process's CPU time at a timer (collectReading) and
// the readings kept.
package gauges;

import android.os.Process;
import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.d_2;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import perflog.PerfLogger;

public class CpuGaugeCollector {
  public static final PerfLogger logger = new PerfLogger();

  public final Queue<d_2> cpuMetricReadings = new ConcurrentLinkedQueue<>();

  /** The CPU time this process has used, read at the timer's time. */
  public d_2 collectReading(Timer timer) {
    return new d_2(timer.a, Process.getElapsedCpuTime() * 1000L);
  }
}
