// Stand-in for the phenotype flag library's content-provider loader under the tree's renamed name
// (the Play services flag library's internal classes, not served by Maven Central): reads the flags' key and value rows from the provider at uri; the caller caches them.
package phenotype;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

public class ConfigLoader {
    public final Object lock = new Object();
    public volatile Map<String, String> cachedConfig;
    public static final String[] PROJECTION = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public ConfigLoader(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }

    /** The provider's flags, or null when it answers nothing. */
    public Map<String, String> readConfig() {
        Cursor cursor = resolver.query(uri, PROJECTION, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            Map<String, String> config = new HashMap<>();
            while (cursor.moveToNext()) {
                config.put(cursor.getString(0), cursor.getString(1));
            }
            return config;
        } finally {
            cursor.close();
        }
    }
}
