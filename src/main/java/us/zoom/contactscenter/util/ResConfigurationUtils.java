/*
 * Keeps one Configuration for the process, filled lazily from the first context passed in or set
 * directly through setConfiguration, and uses it to tell whether the device is in desk UI mode.
 */
package us.zoom.contactscenter.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class ResConfigurationUtils
{
    private static final String TAG = "ZmResConfigurationUtils";

    private static Configuration cachedConfiguration;

    public static void setConfiguration(Configuration config)
    {
        cachedConfiguration = config;
    }

    /**
     * Trusts the cached uiMode when it is non-zero and masks out its type bits. A zero uiMode
     * means the mode is undefined, so the answer comes from UiModeManager, and false is returned
     * when that service is unavailable. The context must be non-null whenever the cache is empty
     * or uiMode is zero.
     */
    public static boolean isDeskMode(Context context)
    {
        if (cachedConfiguration == null)
            cachedConfiguration = context.getResources().getConfiguration();


        if (cachedConfiguration != null && cachedConfiguration.uiMode != 0)
        {
            return (cachedConfiguration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_DESK;
        }

        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager == null)
            return false;

        int modeType = uiModeManager.getCurrentModeType();
        return modeType == Configuration.UI_MODE_TYPE_DESK;
    }

    /**
     * Once filled, the cache is never refreshed from the context; only setConfiguration replaces
     * it.
     */
    public static Configuration getConfiguration(Context context)
    {
        if (cachedConfiguration == null)
            cachedConfiguration = context.getResources().getConfiguration();
        return cachedConfiguration;
    }
}
