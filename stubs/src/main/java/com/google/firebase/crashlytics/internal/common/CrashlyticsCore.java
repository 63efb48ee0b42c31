// Stand-in for Firebase Crashlytics' core (not served by Maven Central): holds the controller.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsCore {
    public final CrashlyticsController controller = new CrashlyticsController();
}
