// Stand-in for Firebase Performance's memory gauge collector (firebase-perf is not served by Maven
// Central), under the tree's name, with what its posted sampling step (app.camera3.ActionRunnable's
// kind 11) uses: the logger, a reading of the app's used Java heap at a timer (collectReading) and
// the readings kept.
package gauges;

import com.google.firebase.perf.util.Timer;
import com.google.firebase.perf.v1.b_2;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import perflog.PerfLogger;

public class MemoryGaugeCollector {
  public static final PerfLogger logger = new PerfLogger();

  public final Queue<b_2> memoryMetricReadings = new ConcurrentLinkedQueue<>();

  /** The Java heap the app uses, in kilobytes, read at the timer's time. */
  public b_2 collectReading(Timer timer) {
    Runtime runtime = Runtime.getRuntime();
    return new b_2(timer.a, (runtime.totalMemory() - runtime.freeMemory()) / 1024L);
  }
}
