/*
 * Dialog listener whose primary action dismisses the wrapped dialog; plain dismissal and the
 * dismiss action do nothing.
 */
package com.miroro.inhome.settings

import com.miroro.inhome.core.models.views.MessageDialog

class DismissListener(private val dialog: MessageDialog) : MessageDialog.DialogListener {
    override fun onDismissed() {
        // no op
    }

    override fun onPrimaryAction(dismissHandle: MessageDialog.DismissHandle) {
        dialog.dismiss()
    }

    override fun onDismissAction() {
        // no op
    }
}
