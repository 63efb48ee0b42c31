/*
 * Dialog action that dismisses the dialog first, then starts the given intent for result with
 * request code 333; a null intent only dismisses.
 */
package com.miroro.inhome.lock

import android.content.Intent
import com.miroro.inhome.core.models.views.MessageDialog

class ReactivationRequestDialogHandler(
  private val intent: Intent?,
  private val fragment: LockFragment,
) : (MessageDialog.DismissHandle) -> Unit {
  override fun invoke(it: MessageDialog.DismissHandle) {
    it.dismiss()
    intent?.let { intent ->
        fragment.startActivityForResult(intent, 333)
    }
  }
}
