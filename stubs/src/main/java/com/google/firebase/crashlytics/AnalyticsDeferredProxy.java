// Stand-in for Firebase Crashlytics' deferred analytics proxy (firebase-crashlytics is not served
// by Maven Central): holds the logger that analytics events are handed on to, and the breadcrumb
// source with the handlers kept for it while that source is the disabled one.
package com.google.firebase.crashlytics;

import app.crashlytics.BreadcrumbHandler;
import app.crashlytics.BreadcrumbHandlerFallback;
import app.crashlytics.BreadcrumbSource;
import com.google.firebase.crashlytics.internal.analytics.AnalyticsEventLogger;
import java.util.ArrayList;
import java.util.List;

public class AnalyticsDeferredProxy {
    public volatile AnalyticsEventLogger analyticsEventLogger;
    public volatile BreadcrumbSource breadcrumbSource = new BreadcrumbHandlerFallback();
    public final List<BreadcrumbHandler> breadcrumbHandlerList = new ArrayList<>();
}
