/*
 * Reports whether the camera, fine-location and Bluetooth runtime permissions are granted,
 * querying through the given context without requesting them.
 */
package util

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.miroro.inhome.easy_permissions.EasyPermissions

/** The grocery-box setup's permission checks. */
object PermissionUtils {
    fun hasCameraPermission(context: Context) = EasyPermissions.hasPermissions(context, Manifest.permission.CAMERA)

    fun hasFineLocationPermission(context: Context) =
        EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_FINE_LOCATION)

    /**
     * Scan and connect are checked together in one call, and callers must guard this with an SDK
     * check for Android 12 (S) or later.
     */
    @RequiresApi(Build.VERSION_CODES.S)
    fun hasBluetoothPermissions(context: Context) = EasyPermissions.hasPermissions(context,
        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
}
