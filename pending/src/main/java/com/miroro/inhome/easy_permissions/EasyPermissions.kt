package com.miroro.inhome.easy_permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.miroro.inhome.easy_permissions.models.PermissionRequest

/**
 * The app's runtime-permission helper: asks for permissions from a fragment, hands a request that
 * needs explaining to the caller's rationale instead, and sorts the answers into the fragment's
 * granted and denied callbacks.
 */
object EasyPermissions {

    interface PermissionCallbacks {
        fun onPermissionsGranted(requestCode: Int, perms: List<String>)
        fun onPermissionsDenied(requestCode: Int, perms: List<String>)
    }

    fun hasPermissions(context: Context, vararg perms: String): Boolean =
        perms.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /** Asks for [perms], or gives the request to [rationale] when the user should be told why first. */
    fun requestPermissions(fragment: Fragment, code: Int, perms: Array<String>, rationale: (PermissionRequest) -> Unit) {
        if (perms.any { fragment.shouldShowRequestPermissionRationale(it) }) {
            val builder = PermissionRequest.Builder(fragment.context)
            rationale(PermissionRequest(0, code, perms, rationale, builder.positiveButtonText, builder.negativeButtonText))
        } else {
            @Suppress("DEPRECATION")
            fragment.requestPermissions(perms, code)
        }
    }

    /** True when a denied permission won't be asked for again (no rationale is offered for it). */
    fun somePermissionPermanentlyDenied(fragment: Fragment, perms: List<String>): Boolean =
        perms.any { !fragment.shouldShowRequestPermissionRationale(it) }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray, receiver: PermissionCallbacks) {
        val granted = permissions.filterIndexed { i, _ -> grantResults[i] == PackageManager.PERMISSION_GRANTED }
        val denied = permissions.filterIndexed { i, _ -> grantResults[i] != PackageManager.PERMISSION_GRANTED }
        if (granted.isNotEmpty()) receiver.onPermissionsGranted(requestCode, granted)
        if (denied.isNotEmpty()) receiver.onPermissionsDenied(requestCode, denied)
    }
}
