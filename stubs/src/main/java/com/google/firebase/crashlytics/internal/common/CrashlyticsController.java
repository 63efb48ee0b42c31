// Stand-in for Firebase Crashlytics' controller (not served by Maven Central): custom keys and the
// app context, which stays null until a caller sets it.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class CrashlyticsController {
    public final UserMetadata userMetadata = new UserMetadata();
    public Context context;

    public static class UserMetadata {
        private final Map<String, String> customKeys = new HashMap<>();

        public synchronized void setCustomKey(String key, String value) {
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            customKeys.put(key, value);
        }

        public synchronized Map<String, String> getCustomKeys() {
            return new HashMap<>(customKeys);
        }
    }
}
