/*
 * Handles a failed code validation the same way resend errors are handled, with its own fallback
 * text and an "Ok" button, and closes the dialog through DismissDialogListener.
 */
package com.miroro.inhome.authentication.authorization

import shared.toApiError
import app.ui.DismissDialogListener
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.views.MessageDialog

internal class ValidateErrorHandler(private val fragment: EnterVerificationCodeFragment) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    fragment.activity?.hideLoading()
    val errorMessages = error.toApiError()?.errors
    // Only the first error's message is used; a null result, an empty list or a missing message
    // selects the fallback.
    val message = if (errorMessages.isNullOrEmpty() || errorMessages.first().message == null) {
      "Something went wrong. Please try again later."
    } else {
      errorMessages.first().message!!
    }
    val dialog = MessageDialog
      .Builder(message, "Ok").build()

    fragment.activity?.let {
      // Shown under the same "code_resent" tag that both resend dialogs use.
      dialog.show(it.supportFragmentManager, "code_resent")
    }
    dialog.dismissListener = DismissDialogListener(dialog)
  }
}
