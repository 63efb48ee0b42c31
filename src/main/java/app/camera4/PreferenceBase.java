package app.camera4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ID scanner's private preferences: one SharedPreferences file per name.
 */
public class PreferenceBase {
    public final SharedPreferences preferences;

    public PreferenceBase(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
