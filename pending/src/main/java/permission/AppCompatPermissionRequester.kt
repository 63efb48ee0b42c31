package permission

import androidx.appcompat.app.AppCompatActivity
import callbacks.PermissionCallback
import compat.PermissionRequests

class AppCompatPermissionRequester(activity: AppCompatActivity) :
    PermissionCallback<AppCompatActivity>(activity) {
    /**
     * Same as the plain Activity requester, but typed for AppCompatActivity. The requestCode is
     * passed unchanged.
     */
    override fun onResult(requestCode: Int, perms: Array<String>) {
        PermissionRequests.requestPermissions(value, perms, requestCode)
    }

}
