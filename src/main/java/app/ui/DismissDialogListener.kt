/*
 * Same behaviour as CloseDialogListener: the primary action calls dismiss on the held dialog, and
 * both other callbacks are no-ops.
 */
package app.ui

import com.miroro.inhome.core.models.views.MessageDialog

class DismissDialogListener(
    val dialog: MessageDialog
) :
    MessageDialog.DialogListener {
    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        dialog.dismiss()
    }
    override fun onDismissAction() {}
    override fun onDismissed() {}
}
