/*
 * Reacts to a failed resend by hiding the loading indicator and showing the first API error
 * message, or a fixed fallback, in a dialog closed by MessageDialogDismissListener.
 */
package com.miroro.inhome.authentication.authorization

import shared.toApiError
import com.miroro.inhome.core.models.common.hideLoading
import com.miroro.inhome.core.models.views.MessageDialog

internal class ResendErrorHandler(private val fragment: EnterVerificationCodeFragment) : (Throwable) -> Unit {

  override fun invoke(error: Throwable) {
    fragment.activity?.hideLoading()
    val errorMessages = error.toApiError()?.errors
    // The fallback is used when toApiError gives null, the error list is empty, or its first entry
    // has no message; later entries are never shown.
    val message = if (errorMessages.isNullOrEmpty() || errorMessages.first().message == null) {
      "Something’s wrong with your code. Please double-check it or request a new one"
    } else {
      errorMessages.first().message!!
    }
    val dialog = MessageDialog
      .Builder(message, "Close")
      .build()

    // With no attached activity the dialog is not shown, but its dismiss listener is still
    // assigned.
    fragment.activity?.let {
      dialog.show(it.supportFragmentManager, "code_resent")
    }
    dialog.dismissListener = MessageDialogDismissListener(dialog)
  }
}
