/*
 * Runs when a cancellation completes: it passes the loading id to runDelayedMillis, tracks
 * success, builds a message dialog naming the canceled date with a Reschedule action, starts a
 * view refresh in the fragment's lifecycle scope, and shows the dialog only if the fragment still
 * has an activity.
 */
package com.miroro.inhome.lock

import analytics.AnalyticsEvent.ActionEvent
import androidx.lifecycle.lifecycleScope
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.views.MessageDialog
import kotlinx.coroutines.launch

class CancelAppointmentSuccessAction(
  private val loadingId: Long?,
  private val fragment: LockFragment,
  private val installAppointmentDate: String,
  private val callback: LockFragmentScheduleCallback,
) : () -> Unit {
  override fun invoke() {
  loadingId?.let { fragment.activity?.runDelayedMillis(it) }
    fragment.analyticsTracker.track(
        ActionEvent.CancelInstallationAppointmentSucceedActionEvent()
    )
    val dialog =
        MessageDialog.Builder(
            "Your appointment on ${installAppointmentDate} is canceled.",
            "Close"
        ).apply {
              setActionLabel("Reschedule")
              // Tapping Reschedule goes back to the schedule callback's slot selection.
              setPrimaryAction(RescheduleConfirmHandler(callback))
            }
            .build()
    fragment.lifecycleScope.launch { fragment.cancelAppointmentRefresh() }
    fragment.activity?.supportFragmentManager?.let {
        dialog.show(
            it,
            "cancellation_confirmed"
        )
    }
  }
}
