// Stand-in for Firebase Analytics: keeps the user id and the logged events in memory and mirrors
// them to logcat. Maven Central serves com.google.firebase:firebase-analytics 21.3.0, but with its
// measurement AARs in the build WorkManager no longer starts enqueued work at once (DeliveryDataTest's
// past-delivery pull stays ENQUEUED: ApplicationInfo.processName then reads null, so WorkManager's
// default-process check fails; why is not yet traced), so this stand-in stays until that is.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<String> events = new ArrayList<>();
    private String userId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public synchronized void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public synchronized String getUserId() {
        return userId;
    }
}
