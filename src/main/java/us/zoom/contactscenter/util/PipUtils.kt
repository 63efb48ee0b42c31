package us.zoom.contactscenter.util

import android.app.AppOpsManager
import android.content.Context
import android.os.Process

/** Whether the user lets this app use picture-in-picture (the system's per-app setting). */
object PipUtils {
    @JvmStatic
    fun isPipAllowed(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as? AppOpsManager ?: return false
        return appOps.unsafeCheckOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE, Process.myUid(), context.packageName) ==
            AppOpsManager.MODE_ALLOWED
    }
}
