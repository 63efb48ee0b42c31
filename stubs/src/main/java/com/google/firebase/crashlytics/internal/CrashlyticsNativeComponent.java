// Stand-in for Crashlytics' NDK crash component type (firebase-crashlytics is not served by Maven
// Central): what the deferred proxy holds once the native component is available; no member is read.
package com.google.firebase.crashlytics.internal;

public interface CrashlyticsNativeComponent {
}
