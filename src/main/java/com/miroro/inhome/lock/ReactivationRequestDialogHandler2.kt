/*
 * Same behaviour as the other reactivation handler: it dismisses, then starts any non-null intent
 * for result with request code 333.
 */
package com.miroro.inhome.lock

import android.content.Intent
import com.miroro.inhome.core.models.views.MessageDialog

class ReactivationRequestDialogHandler2(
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
