// Stand-in for Firebase Performance's component registrar (not served by Maven Central): its
// factory step gives the performance entry object (the tree's stand-in app.perf.ChatHelperImpl).
// There is no performance monitoring here, so none of the container's components is needed.
package com.google.firebase.perf;

import app.perf.ChatHelperImpl;

import com.google.firebase.components.ComponentContainer;

public final class FirebasePerfRegistrar {
    private FirebasePerfRegistrar() {
    }

    public static Object a(ComponentContainer container) {
        return new ChatHelperImpl(null, null, null, null, null, null, null);
    }
}
