// Stand-in for Firebase Crashlytics' analytics event logger (firebase-crashlytics is not served by
// Maven Central): logs one analytics event by name with its parameters.
package com.google.firebase.crashlytics.internal.analytics;

import android.os.Bundle;

public interface AnalyticsEventLogger {
    void logEvent(String name, Bundle params);
}
