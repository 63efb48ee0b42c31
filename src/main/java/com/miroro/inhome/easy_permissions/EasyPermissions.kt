package com.miroro.inhome.easy_permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.miroro.inhome.easy_permissions.models.PermissionRequest

/**
 * Runtime-permission helpers: checks, and the result of a request handed to the callbacks.
 */
object EasyPermissions {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>)
        fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>)
    }

    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for the permissions, or hands the request to the rationale when the system says one is due. */
    fun requestPermissions(fragment: Fragment, code: Int, perms: Array<String>, rationale: (PermissionRequest) -> Unit) {
        val request = PermissionRequest.Builder(fragment.context).let {
            PermissionRequest(0, code, perms, rationale, it.positiveButtonText, it.negativeButtonText)
        }
        if (perms.any { fragment.shouldShowRequestPermissionRationale(it) }) rationale(request)
        else fragment.requestPermissions(perms, code)
    }

    /** A denied permission whose rationale the system no longer shows was denied for good. */
    fun somePermissionPermanentlyDenied(fragment: Fragment, perms: List<String>): Boolean =
        perms.any { !fragment.shouldShowRequestPermissionRationale(it) }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, vararg receivers: Any) {
        val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }.toMutableList()
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }.toMutableList()
        receivers.filterIsInstance<PermissionCallbacks>().forEach {
            if (granted.isNotEmpty()) it.onPermissionsGranted(requestCode, granted)
            if (denied.isNotEmpty()) it.onPermissionsDenied(requestCode, denied)
        }
    }
}
