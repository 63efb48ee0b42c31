// Stand-in for Firebase Crashlytics' parser of version 3 settings (a library internal under a
// renamed package; Crashlytics is not served by Maven Central): takes the server's values.
package settings;

import base.SettingsContext;

import org.json.JSONObject;

public class SettingsV3JsonTransform implements SettingsJsonTransform {
    @Override
    public Settings buildFromJson(SettingsContext context, JSONObject json) {
        return new Settings(json, context.getCurrentTimeMillis());
    }
}
