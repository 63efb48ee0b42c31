// Stand-in for the analytics measurement engine's upload answer (Google Analytics for Firebase's measurement engine, not served by Maven Central; not rebuilt).
package measurement;

import java.util.Map;

public interface UploadCallback {
    void onUploadComplete(String appId, int responseCode, Throwable error, byte[] response, Map headers);
}
