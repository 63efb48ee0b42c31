package com.miroro.inhome.core.models.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import callbacks.PermissionCallback
import com.miroro.inhome.R
import com.miroro.inhome.core.models.views.MessageDialog
import com.miroro.inhome.easy_permissions.models.PermissionRequest
import permission.ActivityPermissionRequester
import permission.AppCompatPermissionRequester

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

fun FragmentActivity.showPermissionRationale(
    request: PermissionRequest,
    titleResId: Int,
    messageResId: Int,
    actionLabelResId: Int
) {
    showPermissionDialog(titleResId, messageResId, actionLabelResId) {
        // An AppCompatActivity gets the AppCompat requester; any other activity falls back to the
        // plain one.
        val callback = (this as? AppCompatActivity)?.let {
            AppCompatPermissionRequester(it) as PermissionCallback<*>
        } ?: (ActivityPermissionRequester(this) as PermissionCallback<*>)

        callback
            .onResult(request.code, request.perms)
    }
}

/**
 * True only when the flag stored under the permission name is set (absent counts as false) and the
 * final check returns false.
 */
fun Activity.isPermissionPermanentlyDenied(permission: String): Boolean {
    val sharedPreference =
        applicationContext.getSharedPreferences("PERMISSION_PREFERENCES", Context.MODE_PRIVATE)
    return sharedPreference.getBoolean(permission, false) && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
}
