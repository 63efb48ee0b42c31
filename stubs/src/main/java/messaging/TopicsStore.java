// Stand-in for Firebase Messaging's topic store under its renamed package (firebase-messaging is not
// served): one per process (kept through instanceRef), backed by the app id preferences and holding
// the pending topic operations' queue.
package messaging;

import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.concurrent.ScheduledExecutorService;

public class TopicsStore {
    public static WeakReference<TopicsStore> instanceRef;

    public final SharedPreferences preferences;
    public final ScheduledExecutorService executor;
    public PreferencesQueue queue;

    public TopicsStore(SharedPreferences preferences, ScheduledExecutorService executor) {
        this.preferences = preferences;
        this.executor = executor;
    }
}
