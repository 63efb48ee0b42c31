// Stand-in for Firebase's executors registrar (firebase-common is not served): its key for the
// shared scheduled executor, under its renamed field name.
package com.google.firebase.concurrent;

import components.QualifiedKey;

import java.lang.annotation.Annotation;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final QualifiedKey<ScheduledExecutorService> a_5 = new QualifiedKey<>(Annotation.class, ScheduledExecutorService.class);

    private ExecutorsRegistrar() {
    }
}
