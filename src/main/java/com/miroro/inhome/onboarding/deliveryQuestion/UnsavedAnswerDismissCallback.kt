/*
 * Closes the message dialog, then repeats the back press it interrupted.
 */
package com.miroro.inhome.onboarding.deliveryQuestion

import androidx.activity.OnBackPressedCallback
import com.miroro.inhome.core.models.views.MessageDialog

class UnsavedAnswerDismissCallback(private val backCallback: OnBackPressedCallback,
                                   private val fragment: DeviceSetupFragment) : (MessageDialog.DismissHandle) -> Unit {
    override fun invoke(dismissHandler: MessageDialog.DismissHandle) {
        dismissHandler.dismiss()
        // Removed first so the back press below is not caught by this same callback again.
        backCallback.remove()
        fragment.requireActivity().onBackPressed()
    }
}
