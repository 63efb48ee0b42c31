package us.zoom.contactscenter.video.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Phones whose system keeps its own floating-window permission (beside the platform's overlay
 * permission): the screen share's floating toolbar needs it there.
 */
class CCOsUtils private constructor() {
    private var granted = false

    fun isSpecialRom(): Boolean = Build.MANUFACTURER.lowercase() in SPECIAL_ROMS

    /** Opens the app's system settings page, where such a phone grants the permission. */
    fun applyPermission(context: Context?) {
        context ?: return
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    fun onPermissionResult(context: Context?) {
        granted = context != null && Settings.canDrawOverlays(context)
    }

    fun hasPermission(): Boolean = granted

    companion object {
        private val SPECIAL_ROMS = setOf("xiaomi", "meizu", "oppo", "vivo", "huawei")
        private val instance = CCOsUtils()

        @JvmStatic
        fun getInstance(): CCOsUtils = instance
    }
}
