/*
 * Looks up string resources, returning null instead of failing when the context or resources are
 * null or the lookup throws.
 */
package us.zoom.contactscenter.util;

import android.content.Context;
import android.content.res.Resources;

public class ResourcesUtils {
    private static final String TAG = "ZmResourcesUtils";

    public static String getString(Context context, int id) {
        if (context == null) {
            return null;
        }
        return getString(context.getResources(), id);
    }

    public static String getString(Resources resources, int id) {
        if (resources == null) {
            return null;
        }
        String ret = null;
        // Any exception, such as Resources.NotFoundException for an unknown id, is swallowed and
        // leaves ret null.
        try {
            ret = resources.getString(id);
        } catch (Exception e) {
        }
        return ret;
    }
}
