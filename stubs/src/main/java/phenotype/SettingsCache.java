// Stand-in for the Play services settings cache under the tree's renamed name (Play services' settings-provider flag reader, not served by Maven Central): the values read
// from the settings provider, by key, and the generation they belong to; a change in the provider
// marks them stale.
package phenotype;

import android.net.Uri;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SettingsCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static final HashMap<String, Boolean> booleanValues = new HashMap<>();
    public static final HashMap<String, Integer> intValues = new HashMap<>();
    public static final HashMap<String, Long> longValues = new HashMap<>();
    public static final HashMap<String, Float> floatValues = new HashMap<>();
    public static String[] prefixes = new String[0];
    public static HashMap<String, String> values;
    public static Object version;

    private SettingsCache() {
    }

    /** Caches the value read under [readVersion], unless the cache was renewed meanwhile. */
    public static synchronized void putIfCurrent(Object readVersion, String key, String value) {
        if (readVersion == version) {
            values.put(key, value);
        }
    }
}
