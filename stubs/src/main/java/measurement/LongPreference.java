// Stand-in for the analytics measurement engine's stored time (Google Analytics for Firebase's measurement engine; the served 21.3.0 holds it only under other obfuscated names; not rebuilt): one long in shared preferences.
package measurement;

import android.content.SharedPreferences;

public class LongPreference {
    private final SharedPreferences preferences;
    private final String key;

    public LongPreference(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public void set(long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
