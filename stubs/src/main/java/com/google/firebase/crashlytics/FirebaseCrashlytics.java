// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by Maven
// Central): keeps the log trail, recorded non-fatals and custom keys in memory and mirrors them to logcat.
package com.google.firebase.crashlytics;

import android.util.Log;

import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps log lines and non-fatals in memory and in logcat, where Firebase Crashlytics writes them
 * into reports it uploads; setUserId here only stores a "userId" custom key.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    public final CrashlyticsCore core = new CrashlyticsCore();
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> nonFatals = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void log(String message) {
        logs.add(message);
        Log.i("FirebaseCrashlytics", message);
    }

    public synchronized void recordException(Throwable throwable) {
        nonFatals.add(throwable);
        Log.w("FirebaseCrashlytics", "non-fatal recorded", throwable);
    }

    public void setUserId(String id) {
        core.controller.userMetadata.setCustomKey("userId", id);
    }

    public void setCustomKey(String key, String value) {
        core.controller.userMetadata.setCustomKey(key, value);
    }

    public synchronized List<String> getLogs() {
        return new ArrayList<>(logs);
    }

    public synchronized List<Throwable> getNonFatals() {
        return new ArrayList<>(nonFatals);
    }
}
