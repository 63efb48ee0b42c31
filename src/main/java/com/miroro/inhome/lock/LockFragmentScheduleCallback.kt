/*
 * Answers the schedule screen's callbacks for the lock fragment. Choosing a schedule cancels the
 * current installation appointment through an Rx chain, and its outcome goes to
 * CancelAppointmentFailHandler or CancelAppointmentSuccessAction. Choosing a slot opens the
 * appointment activity or an account page, depending on the schedule state. Confirming a profile
 * picks either a reactivation dialog or an onboarding deep link.
 */
package com.miroro.inhome.lock

import analytics.AnalyticsEvent.ActionEvent
import android.content.Intent
import android.net.Uri
import app.config3.Environment2 as Environment
import app.home.access.ScheduleCallback
import webview.LiveStreamHelperImpl as InstallationType
import logging.Logger
import com.miroro.inhome.core.models.common.showTimedLoading
import com.miroro.inhome.core.models.extensions.addToBag
import com.miroro.inhome.core.models.extensions.applyIoMainCompletable
import com.miroro.inhome.core.models.extensions.applyIoMainObservable
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.UserProfile
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import com.miroro.inhome.schedule.InstallationAppointmentActivity
import com.miroro.inhome.schedule.InstallationScheduleDataSource
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.rx3.rxObservable

class LockFragmentScheduleCallback(
    private val fragment: LockFragment,
    private val installationType: InstallationType,
    private val context:String
): ScheduleCallback {
    override fun onScheduleSelected(appointmentDate: String) {
        // The loading id returned here may be null, and it is handed to both result handlers.
        val loadingId = fragment.activity?.showTimedLoading("")
        fragment.analyticsTracker.track(ActionEvent.CancelInstallationAppointmentStartActionEvent())
        val viewModel = fragment.viewModel
        // take(1) uses only the first profile. When that profile has no installation appointment,
        // the filter empties the stream, so no cancel call is made and the chain still completes
        // into onComplete. doOnComplete marks the cancellation on the view model before the
        // success action runs, and the disposable goes into the fragment's dispose bag.
        rxObservable { send(viewModel.userStore.getUserProfile()) }
            .take(1)
            .applyIoMainObservable()
            .filter { it.installationAppointment != null }
            .map { it.installationAppointment!!.id }
            .flatMapCompletable { viewModel.cancelInstallationAppointment(it) }
            .doOnComplete { viewModel.appointmentCanceled() }
            .applyIoMainCompletable()
            .subscribeBy(
                onError = CancelAppointmentFailHandler(fragment,loadingId),
                onComplete = CancelAppointmentSuccessAction(loadingId,fragment,appointmentDate,this)
            ).addToBag(fragment.disposeBag)
    }


    override fun onSlotSelected(scheduleState: InstallationScheduleDataSource.ScheduleState?) {
        // Delivery gets its own title; every other installation type uses the installation title.
        val title =
            if (installationType == InstallationType.Delivery) "Select delivery schedule" else "Schedule Installation"
        when (scheduleState) {
            // A null state is handled the same way as Scheduled and opens the appointment
            // scheduler.
            null, is InstallationScheduleDataSource.ScheduleState.Scheduled -> {
                fragment.analyticsTracker.track(ActionEvent.SchedulerStartActionEvent("reschedule button"))
                // Both opening branches start their activity with request code 330, so their
                // results come back to the fragment under that code.
                fragment.startActivityForResult(
                    InstallationAppointmentActivity.createIntent(
                        fragment.requireContext(),
                        title,
                        installationType
                    ), 330
                )
            }
            is InstallationScheduleDataSource.ScheduleState.OnTechScheduled -> {
                fragment.analyticsTracker.track(ActionEvent.SchedulerStartActionEvent("appointment details"))
                // Production, Blank and Teflon each map to their own account URL; any other
                // environment gets the staging one.
                val appUrl = when (fragment.viewModel.appEnv) {
                    is Environment.Production -> "https://app.example/account"
                    is Environment.Blank -> "https://tunnel.example/account"
                    is Environment.Teflon -> "https://qa.app.example/account"
                    else -> "https://staging.app.example/account"
                }
                Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)).let { intent ->
                    fragment.startActivityForResult(intent, 330)
                }
            }

            // Unscheduled only logs and opens nothing.
            InstallationScheduleDataSource.ScheduleState.Unscheduled -> {
                Logger.log(Error("InstallationType is None"))
            }

        }

    }

    override fun onProfileConfirmed(userProfile: UserProfile) {
        when (userProfile.getDeliveryViewMembershipReinstateMethod()) {
            // Both reinstate methods show the reactivation dialog with the profile's account
            // resolution URL. None opens onboarding with the constructor's context string as
            // arg_context, but only while the fragment has a context, and other values do nothing.
            MembershipReinstateMethod.ReactivateMembership -> fragment.showReactivationDialog(
                MembershipReinstateMethod.ReactivateMembership, userProfile.accountResolutionURL
            )

            MembershipReinstateMethod.UpdatePayment -> fragment.showReactivationDialog(
                MembershipReinstateMethod.UpdatePayment, userProfile.accountResolutionURL
            )

            MembershipReinstateMethod.None -> fragment.context?.let { ctx ->
                val intent = ctx.createDeepLinkIntent("app.example/onboard")
                intent.putExtra("arg_context", context)
                ctx.startActivity(intent)
            }

            else -> {}
        }
    }
}
