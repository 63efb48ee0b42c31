// Stand-in for Firebase Crashlytics' parser of settings of an unknown version (a library internal
// under a renamed package; Crashlytics is not served by Maven Central): the server's values are
// not understood, so none are taken.
package settings;

import base.SettingsContext;

import org.json.JSONObject;

public class DefaultSettingsJsonTransform implements SettingsJsonTransform {
    @Override
    public Settings buildFromJson(SettingsContext context, JSONObject json) {
        return new Settings(new JSONObject(), context.getCurrentTimeMillis());
    }
}
