// Stand-in for the Play services settings observer under the tree's renamed name (Play services' settings-provider flag reader, not served by Maven Central):
// any change in the settings provider marks the cache stale.
package phenotype;

import android.database.ContentObserver;

public class SettingsObserver extends ContentObserver {
    public SettingsObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        SettingsCache.invalidated.set(true);
    }
}
