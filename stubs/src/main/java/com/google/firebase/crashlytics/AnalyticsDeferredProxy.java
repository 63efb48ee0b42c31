// Stand-in for Firebase Crashlytics' deferred analytics proxy (firebase-crashlytics is not served
// by Maven Central): holds the logger that analytics events are handed on to.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;

public class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;
}
