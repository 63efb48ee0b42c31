package permission

import android.app.Activity
import callbacks.PermissionCallback
import androidx.core.app.ActivityCompat

class ActivityPermissionRequester(activity: Activity) : PermissionCallback<Activity>(activity) {
    /**
     * Passes the wrapped activity and the requestCode through unchanged to ActivityCompat.requestPermissions.
     */
    override fun onResult(requestCode: Int, perms: Array<String>) {
        ActivityCompat.requestPermissions(value, perms, requestCode)
    }
}
