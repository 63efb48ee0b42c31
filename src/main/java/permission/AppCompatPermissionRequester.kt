/*
 * Permission callback for an AppCompatActivity. Its result is a request on the wrapped activity
 * through ActivityCompat, with the same permissions and request code.
 */
package permission

import androidx.appcompat.app.AppCompatActivity
import callbacks.PermissionCallback
import androidx.core.app.ActivityCompat

class AppCompatPermissionRequester(activity: AppCompatActivity) :
    PermissionCallback<AppCompatActivity>(activity) {
    override fun onResult(requestCode: Int, perms: Array<String>) {
        ActivityCompat.requestPermissions(value, perms, requestCode)
    }

}
