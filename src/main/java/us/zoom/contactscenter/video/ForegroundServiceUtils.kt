package us.zoom.contactscenter.video

import android.app.ActivityManager
import us.zoom.contactscenter.util.AppContextHolder

/**
 * Whether the call's foreground service (NotificationService, whose notification has the given
 * id) is running in the foreground.
 */
object ForegroundServiceUtils {
    @Suppress("DEPRECATION")
    fun isServiceTypeRunning(id: Int): Boolean {
        val manager = AppContextHolder.context?.getSystemService(ActivityManager::class.java) ?: return false
        return id == NotificationHelper.NOTIFICATION_ID && manager.getRunningServices(Int.MAX_VALUE).any {
            it.service.className == NotificationService::class.java.name && it.foreground
        }
    }
}
