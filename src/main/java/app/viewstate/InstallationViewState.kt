/*
 * Lists the installation screen's states as a closed set, so a when over them can be exhaustive
 * without an else branch. Every state except Idle carries a user profile, an analytics tracker, or
 * both. The scheduled variants differ by which ScheduleState subtype they hold.
 */
package app.viewstate

import analytics.AnalyticsTracker
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.schedule.InstallationScheduleDataSource

sealed class InstallationViewState {
    /**
     * Carries no data and is one shared instance.
     */
    object Idle : InstallationViewState()
    data class Info(val analyticsTracker: AnalyticsTracker) : InstallationViewState()
    data class ScheduledInstallation(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState.Scheduled,
        val profile: UserProfile
    ) : InstallationViewState()

    /**
     * Has the same fields as ScheduledInstallation but accepts only the OnTechScheduled
     * appointment subtype.
     */
    data class OnTechScheduledInstallation(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState.OnTechScheduled,
        val profile: UserProfile
    ) : InstallationViewState()

    /**
     * reInstallFennoNix takes part in equals by reference, so states built with separate lambdas
     * are unequal even when other fields match.
     */
    data class FennoNixInstallation(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState,
        val profile: UserProfile,
        val reProvisionRequired: Boolean,
        val reInstallFennoNix: () -> Unit,
    ) : InstallationViewState()

    /**
     * location is a var, so reassigning it changes this state's equals and hashCode results.
     */
    data class DeviceLocation(
        var location: DeviceList.DeviceLocation,
        val userProfile: UserProfile,
        val analyticsTracker: AnalyticsTracker
    ) : InstallationViewState()

    data class CustomerAddress(
        val profile: UserProfile,
        val analyticsTracker: AnalyticsTracker
    ) : InstallationViewState()
}
