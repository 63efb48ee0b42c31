/*
 * Gives PreferenceBase one fixed preferences name, so every instance reads and writes the same
 * store.
 */
package app.camera4;

import android.content.Context;

public class AppPreferences extends PreferenceBase {
    public AppPreferences(Context context) {
        super(context, "com.microblink.baltazar.preferences");
    }
}
