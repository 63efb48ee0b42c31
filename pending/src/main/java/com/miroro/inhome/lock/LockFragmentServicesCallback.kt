package com.miroro.inhome.lock

import android.Manifest
import android.view.View
import app.fennonix.LockRingCallbacks
import com.miroro.inhome.R
import com.miroro.inhome.core.models.extensions.requestBluetoothEnable
import com.miroro.inhome.core.models.extensions.requestGpsEnable
import com.miroro.inhome.easy_permissions.EasyPermissions

 /**
  * Routes lock ring callbacks to the fragment's permission and enable prompts.
  */
 class LockFragmentServicesCallback (
    private  val fragment: LockFragment
) : LockRingCallbacks {
    override fun onRetry() =fragment.requestGpsEnable(
        fragment.getString(R.string.enable_gps_services),
        fragment.analyticsTracker
    )

    override fun bindView(loadingOverlay: View) {
        fragment.loadingOverlay = loadingOverlay
        // Request code 103 covers both Bluetooth permissions, and the result goes to
        // BluetoothPermissionCallback.
        EasyPermissions.c(
            fragment,
            103,
            arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
            BluetoothPermissionCallback(fragment)
        )
    }

    override fun unbindView(loadingOverlay: View) {
        fragment.loadingOverlay = loadingOverlay
        // Request code 102 differs from 103, so the location result reaches
        // LocationPermissionCallback.
        EasyPermissions.c(
            fragment,
            102,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
            LocationPermissionCallback(fragment)
        )
    }

    override fun onDestroy() =
        fragment.requestBluetoothEnable(fragment.getString(R.string.enable_bluetooth_service))


}
