package us.zoom.contactscenter.app;

import android.app.Activity;

/**
 * Told by {@link ActivityLifecycleMgr} when the app's screens come to the front and when none is
 * visible any more.
 */
public interface ForegroundListener {
    void onUIMoveToForeground(Activity activity);

    void onUIMoveToBackground();
}
