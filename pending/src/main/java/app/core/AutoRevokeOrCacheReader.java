/*
 * Runs one of two background reads, picked by mode. Mode 0 asks the Android package manager
 * whether the app is exempt from permission auto-revocation and returns a Boolean. Any other mode
 * reads the config store's file and parses it into a ConfigSnapshot. The caller must supply the
 * matching source, a tracker for mode 0 or the store otherwise, or the cast fails.
 */
package app.core;

import app.di.LocationPermissionsTracker;

import config.ConfigFileStore;
import config.ConfigSnapshot;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoRevokeOrCacheReader implements Callable {
    public final int mode;
    public final Object source;

    @Override
    public final Object call() throws IOException {
        switch (this.mode) {
            case 0:
                return Boolean.valueOf(((LocationPermissionsTracker) this.source).application.getPackageManager().isAutoRevokeWhitelisted());
            default:
                ConfigFileStore store = (ConfigFileStore) this.source;
                // The read holds the store's monitor, so it never overlaps other code synchronized
                // on the same store.
                synchronized (store) {
                    FileInputStream fileInputStream = null;
                    try {
                        fileInputStream = store.context.openFileInput(store.fileName);
                        int available = fileInputStream.available();
                        byte[] bytes = new byte[available];
                        fileInputStream.read(bytes, 0, available);
                        return ConfigSnapshot.fromJson(new JSONObject(new String(bytes, "UTF-8")));
                    } catch (JSONException | FileNotFoundException unused) {
                        // A missing or malformed file yields no stored value.
                        return null;
                    } finally {
                        // The stream is closed whether parsing succeeds, fails or returns null; an
                        // IOException from reading or closing reaches the caller.
                        if (fileInputStream != null) {
                            fileInputStream.close();
                        }
                    }
                }
        }
    }

    public AutoRevokeOrCacheReader(Object source, int mode) {

        this.mode = mode;
        this.source = source;
    }

}
