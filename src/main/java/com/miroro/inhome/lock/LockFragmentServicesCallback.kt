/*
 * Routes ring callbacks to fragment prompts. Two of them show GPS or Bluetooth enable dialogs with
 * string-resource messages, and the view binding pair stores the loading overlay on the fragment
 * before asking for Bluetooth or location permissions.
 */
package com.miroro.inhome.lock

import android.Manifest
import android.view.View
import app.fennonix.LockRingCallbacks
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.requestToEnableBluetoothDialog
import com.miroro.inhome.core.models.extensions.requestToEnableGPSDialog
import com.miroro.inhome.easy_permissions.EasyPermissions

 class LockFragmentServicesCallback (
    private  val fragment: LockFragment
) : LockRingCallbacks {
    /**
     * Retry asks for GPS and passes the fragment's analytics tracker along.
     */
    override fun onRetry() =fragment.requestToEnableGPSDialog(
        fragment.getString(R.string.enable_gps_services),
        fragment.analyticsTracker
    )

    override fun bindView(loadingOverlay: View) {
        fragment.loadingOverlay = loadingOverlay
        // Request code 103 covers both Bluetooth permissions, and the result goes to
        // BluetoothPermissionHandler.
        EasyPermissions.requestPermissions(
            fragment,
            103,
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            BluetoothPermissionHandler(fragment)
        )
    }

    override fun unbindView(loadingOverlay: View) {
        fragment.loadingOverlay = loadingOverlay
        // Request code 102 differs from 103, so the location result reaches
        // LocationPermissionHandler.
        EasyPermissions.requestPermissions(
            fragment,
            102,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            LocationPermissionHandler(fragment)
        )
    }

    /**
     * The Bluetooth enable dialog is shown from onDestroy, with no tracker passed.
     */
    override fun onDestroy() =
        fragment.requestToEnableBluetoothDialog(fragment.getString(R.string.enable_bluetooth_service))


}
