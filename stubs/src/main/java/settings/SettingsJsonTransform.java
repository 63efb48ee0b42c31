// Stand-in for Firebase Crashlytics' settings parser (a library internal under a renamed package;
// Crashlytics is not served by Maven Central).
package settings;

import base.SettingsContext;

import org.json.JSONObject;

public interface SettingsJsonTransform {
    Settings buildFromJson(SettingsContext context, JSONObject json);
}
