package com.miroro.inhome.core.models.common

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog

fun FragmentActivity.showPermissionDialog(
    title: Int,
    permissionMsgResId: Int,
    actionLabelResId: Int,
    action: () -> Unit
) {
    val messageDialog = MessageDialog
        .Builder(
            resources.getString(title),
            resources.getString(R.string.close))
    messageDialog.message = resources.getString(permissionMsgResId)
    messageDialog.actionLabel = resources.getString(actionLabelResId)
    // The action runs before the dialog is dismissed.
    messageDialog.setPrimaryAction { dismissHandle ->
        action()
        dismissHandle.dismiss()
    }
    messageDialog.build().show(supportFragmentManager, "get_scan_confirmation")
}

fun FragmentActivity.showPermissionNeverAskAgainRationale(titleResId: Int, messageResId: Int, actionLabelResId: Int) {
    showPermissionDialog(titleResId, messageResId, actionLabelResId) {
        // open app permission settings
        Intent().let { intent ->
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            // The "package" scheme with this app's name opens this app's own details screen.
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }
}
