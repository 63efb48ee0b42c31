/*
 * Routes activity launches from a Fragment, an Activity or a plain Context to the matching
 * ActivityLauncher call. The Activity overloads return ActivityLauncher's boolean result, while
 * the Fragment and Context overloads return nothing. startActivitySafely adds guards before it
 * launches and is the only method here that checks its inputs.
 */
package us.zoom.contactscenter.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import us.zoom.contactscenter.app.AppLifecycle;

@SuppressLint("StartActivity")
public class ActivityStartHelper
{
    private static final String TAG = "ActivityStartHelper";

    public static void startActivityForResult(Fragment fragment, final Intent intent, int requestCode)
    {
        ActivityLauncher.startActivityForResult(fragment, intent, requestCode);
    }

    public static boolean startActivityForResult(Activity activity, final Intent intent, int requestCode)
    {
        return ActivityLauncher.startActivityForResult(activity, intent, requestCode);
    }

    public static boolean startActivity(final Activity activity, final Intent intent)
    {
        return ActivityLauncher.startActivity(activity, intent);
    }

    public static void startActivity(final Fragment activity, final Intent intent)
    {
        ActivityLauncher.startActivity(activity, intent);
    }

    public static void startActivity(final Context context, final Intent intent)
    {
        ActivityLauncher.launchActivity(context, intent);
    }

    /**
     * Returns without launching when the intent or the context is null, or when LaunchRestriction
     * is active while AppLifecycle reports the app is not in the foreground. Unlike
     * startActivity(Context, Intent), it launches through ActivityLauncher.startActivity rather
     * than launchActivity.
     */
    public static void startActivitySafely(final Context context, final Intent intent, final String description, final Object helper)
    {
        if (intent == null || context == null)
            return;
        if (LaunchRestriction.Companion.isActive() && !AppLifecycle.getInstance().isForeground())
            return;

        ActivityLauncher.startActivity(context, intent);
    }
}
