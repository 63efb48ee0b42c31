// Stand-in for the analytics measurement service's event logger interface (Google Analytics for
// Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names).
package measurement;

import android.os.Bundle;

public interface EventLogger {
    void logEvent(String appId, String name, Bundle params);
}
