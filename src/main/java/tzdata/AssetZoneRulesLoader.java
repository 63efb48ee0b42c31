/*
 * Supplies ThreeTenBP's time-zone rules from an app asset. initializeProviders opens the named
 * asset, parses it into a TzdbZoneRulesProvider, closes the stream and only then registers the
 * provider.
 */
package tzdata;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.threeten.bp.zone.TzdbZoneRulesProvider;
import org.threeten.bp.zone.ZoneRulesInitializer;
import org.threeten.bp.zone.ZoneRulesProvider;

public final class AssetZoneRulesLoader extends ZoneRulesInitializer {
    public final Context context;
    public final String assetName;

    public AssetZoneRulesLoader(Context context, String assetName) {
        this.context = context;
        this.assetName = assetName;
    }

    // Reads the bundled time-zone rules from the assets and registers them.
    @Override
    protected void initializeProviders() {
        TzdbZoneRulesProvider loaded;
        // Declared outside the try so the finally block can close it; it stays null if open()
        // throws.
        InputStream is = null;
        try {
            AssetManager assetManager = this.context.getAssets();
            is = assetManager.open(this.assetName);
            loaded = new TzdbZoneRulesProvider(is);
        } catch (IOException e) {
            // An IOException raised in the try block becomes an unchecked IllegalStateException
            // naming the asset, and no provider is registered.
            throw new IllegalStateException(this.assetName + " missing from assets", e);
        } finally {
            if (is != null) {
                try {
                    // A failure while closing is swallowed, since the provider has already been
                    // built by then.
                    is.close();
                } catch (IOException e2) {
                }
            }
        }
        ZoneRulesProvider.registerProvider(loaded);
    }
}
