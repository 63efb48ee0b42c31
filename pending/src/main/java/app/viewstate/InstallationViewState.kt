package app.viewstate

import analytics.AnalyticsTracker
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.schedule.InstallationScheduleDataSource

/**
 * Sealed, so a `when` over these states must list every subtype, or use else, to be exhaustive.
 */
sealed class InstallationViewState {
    object Idle : InstallationViewState()
    data class InfoViewModel(val analyticsTracker: AnalyticsTracker) : InstallationViewState()
    data class ScheduledInstallationViewModel(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState.Appointment,
        val profile: UserProfile
    ) : InstallationViewState()

    data class OnTechScheduledInstallationViewModel(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState.OnTechAppointment,
        val profile: UserProfile
    ) : InstallationViewState()

    /**
     * reInstallFennoNix takes part in equals by reference, so states built with separate lambdas
     * are unequal even when other fields match.
     */
    data class FennoNixInstallationViewModel(
        val analyticsTracker: AnalyticsTracker,
        val appointment: InstallationScheduleDataSource.ScheduleState.Appointment,
        val profile: UserProfile,
        val reProvisionRequired: Boolean,
        val reInstallFennoNix: () -> Unit,
    ) : InstallationViewState()

    /**
     * location is the one mutable field; since it feeds equals and hashCode, reassigning it
     * changes how this state compares.
     */
    data class DeviceLocationViewModel(
        var location: DeviceList.DeviceLocation,
        val userProfile: UserProfile,
        val analyticsTracker: AnalyticsTracker
    ) : InstallationViewState()

    data class CustomerAddressViewModel(
        val profile: UserProfile,
        val analyticsTracker: AnalyticsTracker
    ) : InstallationViewState()
}
