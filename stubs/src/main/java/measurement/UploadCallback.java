// Stand-in for the analytics measurement engine's upload answer (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt).
package measurement;

import java.util.Map;

public interface UploadCallback {
    void onUploadComplete(String appId, int responseCode, Throwable error, byte[] response, Map headers);
}
