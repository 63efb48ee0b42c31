/*
 * Saves the current time as an ISO string under the key app_update_message in the config store of
 * the injected BuildVersionChecker. Each call overwrites the previous value.
 */
package app.inhome.ui

import analytics.AnalyticsTracker2
import app.prefs.BuildVersionChecker
import com.miroro.inhome.data.models.extensions.toISOString
import org.threeten.bp.ZonedDateTime

class AppUpdateMessageViewModel(
    private val appUpdatesManager: BuildVersionChecker,
    val analyticsTracker: AnalyticsTracker2
) : BaseViewModel() {

    fun saveUpdateTimestamp() {
        val message = ZonedDateTime.now().toISOString()
        appUpdatesManager.configStore.putString(PREFS_APP_UPDATE_MESSAGE, message)
    }

    private companion object {
        const val PREFS_APP_UPDATE_MESSAGE = "app_update_message"
    }
}
