/*
 * Primary action used by the cancellation dialog: it calls the schedule callback's onSlotSelected
 * without dismissing the dialog.
 */
package com.miroro.inhome.lock

import com.miroro.inhome.core.models.views.MessageDialog

class RescheduleConfirmHandler(
  private val callback: LockFragmentScheduleCallback,
) : (MessageDialog.DismissHandle) -> Unit {
  override fun invoke(it: MessageDialog.DismissHandle) {
    callback.onSlotSelected()
  }
}
