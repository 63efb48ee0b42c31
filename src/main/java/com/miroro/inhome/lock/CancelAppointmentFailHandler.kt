/*
 * Handles a failed appointment cancellation: it tracks an analytics event with the error message,
 * logs the error, shows an error dialog, then passes any loading id to the activity's
 * runDelayedMillis.
 */
package com.miroro.inhome.lock

import analytics.AnalyticsEvent.ActionEvent
import logging.Logger
import com.miroro.inhome.core.models.common.runDelayedMillis
import com.miroro.inhome.core.models.views.ErrorDialog

class CancelAppointmentFailHandler(
  private val fragment: LockFragment,
  private val loadingId: Long?,
) : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    // A null localized message falls back to the fixed text, so the event always has a message.
    val errorMessage =
        error.localizedMessage ?: "Unable to cancel installation appointment"
    fragment.analyticsTracker.track(
        ActionEvent.CancelInstallationAppointmentFailActionEvent(errorMessage)
    )
    Logger.log(error)
    ErrorDialog().show(
        fragment.requireActivity().supportFragmentManager,
        "error"
    )
  loadingId?.let { fragment.activity?.runDelayedMillis(it) }
  }
}
