/*
 * Fragment extensions that show permission and settings prompts: a camera-permission rationale, a
 * Bluetooth-enable prompt and a location-settings prompt. There are also helpers that fetch the
 * Bluetooth adapter and check the location providers. Each dialog is made with
 * MessageDialog.Builder(title, close label), given an action label and a primary action, and shown
 * on the host activity's support fragment manager. The request codes 101, 104 and 105 come back
 * through the matching permission-result or activity-result callback.
 */
package com.miroro.inhome.core.models.extensions

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.core.app.ActivityCompat
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker2
import com.miroro.inhome.R
import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.core.models.views.MessageDialog

/**
 * The fragment must be attached: with no activity, the cast of null to BluetoothManager throws.
 */
fun Fragment.getBluetoothAdapter(): BluetoothAdapter = (activity?.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

/**
 * The permission request goes through the activity, so its result with code 101 reaches the
 * activity's permission callback.
 */
fun Fragment.displayCameraPermissionRationale() {
        MessageDialog.Builder(
                getString(R.string.camera_permission),
                getString(R.string.no_thanks)
        ).apply {
                actionLabel = getString(R.string.give_permission)
                message = getString(R.string.camera_rationale_description)
                setPrimaryAction { dismissHandle ->
                        ActivityCompat.requestPermissions(requireActivity(), listOf(Manifest.permission.CAMERA).toTypedArray(), 101)
                        dismissHandle.dismiss()
                }
        }.build().let { dialog ->
                activity?.supportFragmentManager?.let { fragmentManager ->
                        dialog.show(fragmentManager, "Camera permission")
                }
        }
}

fun Fragment.isLocationEnabled(): Boolean {
        // The fragment must have a context, or the cast to LocationManager throws.
        val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Location counts as enabled when either the network or the GPS provider is on.
        return locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ||
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
}

fun Fragment.requestToEnableBluetoothDialog(title: String) {
        val bluetoothAdapter = getBluetoothAdapter()
        // The prompt appears only while Bluetooth is off.
        if (!bluetoothAdapter.isEnabled) {
                MessageDialog.Builder(
                        title,
                        getString(R.string.close)
                ).apply {
                        actionLabel = getString(R.string.enable)
                        setPrimaryAction { dismissHandle ->
                                getBluetoothAdapter().also {
                                        if (!it.isEnabled) {
                                                val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                                                startActivityForResult(intent, 105)
                                        }
                                }
                                dismissHandle.dismiss()
                        }
                }.build().show(requireActivity().supportFragmentManager, "bluetooth_request")
        }
}

/**
 * Unlike the Bluetooth prompt, this dialog is shown without first checking whether location is
 * already enabled.
 */
fun Fragment.requestToEnableGPSDialog(title: String, tracker: AnalyticsTracker2) {
        MessageDialog.Builder(
                title,
                getString(R.string.close)
        ).apply {
                actionLabel = getString(R.string.enable)
                setPrimaryActionWithDismiss({ dismissHandle ->
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, 104)
                        dismissHandle.dismiss()
                }, {
                        // The second lambda records a close-screen event in the lock
                        // location-services dialog namespace.
                        tracker.track(AnalyticsEvent.ScreenEvent.CloseScreenEvent(
                                namespace = NamespaceContext.LOCK_LOCATION_SERVICES_DIALOG.instance))
                })
        }.build().show(requireActivity().supportFragmentManager, "gps_request")
}
