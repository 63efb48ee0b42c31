/*
 * A dialog listener whose primary action starts an activity from the fragment, using an intent
 * built by LoggerFactory.createViewIntent from a fixed account page address. Its other callbacks
 * are empty.
 */
package app.ui

import com.miroro.inhome.authentication.authorization.VerifyPhoneFragment
import com.miroro.inhome.core.models.views.MessageDialog
import dc.LoggerFactory

class OpenAccountPageListener(val fragment: VerifyPhoneFragment): MessageDialog.DialogListener {

    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        fragment.startActivity(LoggerFactory.createViewIntent("https://www.retailer.example/account"))
    }

    override fun onDismissAction() {
    }

    override fun onDismissed() {

    }
}
