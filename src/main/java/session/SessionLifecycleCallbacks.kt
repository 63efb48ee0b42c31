package session

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells the session about the app's activities: a created activity is a warm start, the first
 * started activity brings the app to the foreground and the last stopped one sends it to the
 * background.
 */
class SessionLifecycleCallbacks(private val sessionListener: SessionListener) : Application.ActivityLifecycleCallbacks {
    private var startedActivities = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = sessionListener.onAppWarmStart()

    override fun onActivityStarted(activity: Activity) {
        if (startedActivities++ == 0) sessionListener.onAppForegrounded()
    }

    override fun onActivityStopped(activity: Activity) {
        if (startedActivities > 0 && --startedActivities == 0) sessionListener.onAppBackgrounded()
    }

    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
