package us.zoom.contactscenter.util

import android.os.SystemClock
import android.view.View

/** Drops a second tap on a view that comes within half a second of the one before it. */
object ViewUtil {
    private const val FAST_CLICK_INTERVAL = 500L

    @JvmStatic
    fun isFastClick(view: View): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = view.getTag(us.zoom.contactscenter.R.id.last_click_time) as? Long
        view.setTag(us.zoom.contactscenter.R.id.last_click_time, now)
        return last != null && now - last < FAST_CLICK_INTERVAL
    }
}
