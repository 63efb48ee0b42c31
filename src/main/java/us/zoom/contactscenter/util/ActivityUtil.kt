package us.zoom.contactscenter.util

import android.app.Activity

/** Whether an activity can still show things: neither finishing nor destroyed. */
object ActivityUtil {
    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    /** A context that is not an activity, or an activity still alive. */
    @JvmStatic
    fun isContextValid(context: android.content.Context?): Boolean =
        context != null && (context !is Activity || isActivityAlive(context))
}
