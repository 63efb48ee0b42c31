package permission

import android.app.Activity
import callbacks.PermissionCallback
import compat.PermissionRequests

class ActivityPermissionRequester(activity: Activity) : PermissionCallback<Activity>(activity) {
    /**
     * Passes the wrapped activity and the requestCode through unchanged to PermissionRequests.
     */
    override fun onResult(requestCode: Int, perms: Array<String>) {
        PermissionRequests.requestPermissions(value, perms, requestCode)
    }
}
