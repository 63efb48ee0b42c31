// Stand-in for Firebase Messaging's queue kept in shared preferences, under its renamed package
// (firebase-messaging is not served): the topic store's pending operations, one string per entry,
// read from and written back to one preference as a separated list.
package messaging;

import android.content.SharedPreferences;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public class PreferencesQueue {
    public final SharedPreferences preferences;
    public final String key;
    public final String separator;
    public final Executor executor;
    public final ArrayDeque<String> entries = new ArrayDeque<>();

    private PreferencesQueue(SharedPreferences preferences, String key, String separator, Executor executor) {
        this.preferences = preferences;
        this.key = key;
        this.separator = separator;
        this.executor = executor;
    }

    /** The queue with the entries the preference already holds. */
    public static PreferencesQueue create(SharedPreferences preferences, String key, String separator, Executor executor) {
        PreferencesQueue queue = new PreferencesQueue(preferences, key, separator, executor);
        String stored = preferences.getString(key, "");
        for (String entry : stored.split(separator, -1)) {
            if (!entry.isEmpty()) {
                queue.entries.add(entry);
            }
        }
        return queue;
    }
}
