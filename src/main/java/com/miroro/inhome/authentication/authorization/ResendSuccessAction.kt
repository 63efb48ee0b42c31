/*
 * Reports a successful resend with a dialog that offers a contact action, and leaves the dialog's
 * dismissal to EnterVerificationCodeDialogListener, which is given both the fragment and the
 * dialog.
 */
package com.miroro.inhome.authentication.authorization

import app.ui.EnterVerificationCodeDialogListener
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.views.MessageDialog

internal class ResendSuccessAction(private val fragment: EnterVerificationCodeFragment) : () -> Unit {

  override fun invoke() {
    fragment.activity?.hideLoading()
    val builder = MessageDialog
      .Builder("We've resent your code.", "Close")
    builder.setMessage("If you don't receive it, contact us for help")
    builder.setActionLabel("Contact us")
    val dialog = builder.build()

    // A detached fragment has no activity, so the dialog is skipped while the listener below is
    // still set.
    fragment.activity?.let {
      dialog.show(it.supportFragmentManager, "code_resent")
    }
    dialog.dismissListener = EnterVerificationCodeDialogListener(fragment, dialog)
  }
}
