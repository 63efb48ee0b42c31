// Stand-in for the analytics measurement service's event task (Google Analytics for Firebase's
// measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): it only notes the event in the
// device log.
package measurement;

import android.os.Bundle;

public class LogEventTask implements Runnable {
    private final EventLogger logger;
    private final String appId;
    private final String name;
    private final Bundle params;

    public LogEventTask(EventLogger logger, String appId, String name, Bundle params) {
        this.logger = logger;
        this.appId = appId;
        this.name = name;
        this.params = params;
    }

    @Override
    public void run() {
        android.util.Log.d("FA", "Event " + name + " for " + appId + ": " + params);
    }
}
