/*
 * Dismisses the dialog given to the constructor when its primary action is pressed; the other two
 * callbacks do nothing.
 */
package com.miroro.inhome.authentication.authorization

import com.miroro.inhome.core.models.views.MessageDialog

class MessageDialogDismissListener(private val dialog: MessageDialog) : MessageDialog.DialogListener {

    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        dialog.dismiss()
    }

    override fun onDismissed() {

    }

    override fun onDismissAction() {

    }
}
