// Stand-in for Firebase Crashlytics' settings (a library internal under a renamed package;
// Crashlytics is not served by Maven Central): the settings JSON the server gave, and when it was
// read.
package settings;

import org.json.JSONObject;

public class Settings {
    public final JSONObject values;
    public final long readAtMillis;

    public Settings(JSONObject values, long readAtMillis) {
        this.values = values;
        this.readAtMillis = readAtMillis;
    }
}
