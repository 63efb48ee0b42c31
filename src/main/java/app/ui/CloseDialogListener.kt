/*
 * A dialog listener whose primary action dismisses the held dialog directly, without using the
 * handle it receives; its other callbacks do nothing.
 */
package app.ui

import com.miroro.inhome.core.models.views.MessageDialog

class CloseDialogListener(
    val dialog: MessageDialog
) :
    MessageDialog.DialogListener {
    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        dialog.dismiss()
    }
    override fun onDismissAction() {}
    override fun onDismissed() {}
}
