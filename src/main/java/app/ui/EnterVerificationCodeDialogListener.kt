/*
 * A dialog listener whose primary action opens the chatbot from the fragment's activity, records a
 * call-us screen event under the same namespace, and then dismisses the dialog. Both dismiss
 * callbacks are empty.
 */
package app.ui

import analytics.AnalyticsEvent
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.authentication.authorization.EnterVerificationCodeFragment
import com.miroro.inhome.core.models.common.openChatbot
import com.miroro.inhome.core.models.views.MessageDialog

class EnterVerificationCodeDialogListener(
    val fragment: EnterVerificationCodeFragment,
    val dialog: MessageDialog
) :
    MessageDialog.DialogListener {
    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        // If the fragment has no activity, this step is skipped, but tracking and dismissal below
        // still run.
        fragment.activity?.openChatbot(NamespaceContext.ENTER_VERIFICATION_CODE.namespace)
        fragment.analyticsTracker.track(AnalyticsEvent.ScreenEvent.CallUsScreenEvent(NamespaceContext.ENTER_VERIFICATION_CODE.namespace))
        dialog.dismiss()
    }
    override fun onDismissAction() {}

    override fun onDismissed() {}
}
