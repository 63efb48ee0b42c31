// Stand-in for the analytics measurement service (Google Analytics for Firebase's measurement
// engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): its log and the thread its tasks run on.
package measurement;

import android.os.Handler;
import android.os.Looper;

public class MeasurementService {
    public LogHolder logHolder = new LogHolder();
    private final Handler scheduler = new Handler(Looper.getMainLooper());

    public Handler getScheduler() {
        return scheduler;
    }

    public LogHolder.Log getLogger() {
        return logHolder.getLog();
    }
}
