// Stand-in for Firebase Remote Config's config container under its renamed package (Remote Config is
// not served): the values read back from a ConfigFileStore's JSON.
package config;

import org.json.JSONObject;

public class ConfigSnapshot {
    public final JSONObject values;

    private ConfigSnapshot(JSONObject values) {
        this.values = values;
    }

    public static ConfigSnapshot fromJson(JSONObject json) {
        return new ConfigSnapshot(json);
    }

    /** The values as JSON, as the file store writes them. */
    @Override
    public String toString() {
        return values.toString();
    }
}
