// Stand-in for Crashlytics' deferred proxy of its NDK crash component (firebase-crashlytics is not
// served by Maven Central): the slot the component is set into when Firebase hands it over.
package com.google.firebase.crashlytics.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class CrashlyticsNativeComponentDeferredProxy {
  public final AtomicReference<CrashlyticsNativeComponent> availableNativeComponent = new AtomicReference<>(null);
}
