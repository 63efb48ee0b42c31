// Stand-in for the analytics measurement service's event logger interface (Google Analytics for
// Firebase's measurement engine, not served by Maven Central).
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
