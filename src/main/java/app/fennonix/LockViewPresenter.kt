/*
 * Defines what a lock screen presenter must do: react to lifecycle and user input, push schedule,
 * battery, troubleshooting, meta and lock-state data to the view, and toggle the progress and
 * spinner indicators.
 */
package app.fennonix

import analytics.AnalyticsTracker2
import com.miroro.inhome.data.BatteryInformation
import com.miroro.inhome.data.models.LockState
import com.miroro.inhome.data.models.TroubleshootingInfo
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.schedule.InstallationScheduleDataSource

interface LockViewPresenter {
    fun onResume()
    fun showSchedule(home: UserProfile, scheduleState: InstallationScheduleDataSource.ScheduleState.Scheduled)
    fun showBattery(battery: BatteryInformation?)
    fun showTroubleshooting(it: TroubleshootingInfo?)
    fun showMeta(meta: LockMeta?)
    fun showLockState(state: LockState)
    fun showProgress()
    fun onSetupComplete()
    fun setLockState(state: LockState)
    fun hideProgress()
    fun showLoading()
    fun onBackPressed()
    fun onLockClicked()
    /**
     * Reports the outcome through onComplete instead of returning it, so callers continue inside
     * the callback.
     */
    fun checkFirmwareUpdate(
        home: UserProfile,
        tracker: AnalyticsTracker2,
        onComplete: (Boolean) -> Unit
    )

    fun onRefresh()
    fun setSpinning(spinning: Boolean)
    fun onUnlockClicked()

    fun isReady(): Boolean
}
