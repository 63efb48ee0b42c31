package helpers

import android.Manifest
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** The activity a view's context stands for, through any wrappers. */
fun Context?.findActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

private fun Context.granted(permission: String) =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Scanning for and connecting to the grocery box (Android 12 and later). */
fun Context.hasBluetoothPermission(): Boolean =
    granted(Manifest.permission.BLUETOOTH_SCAN) && granted(Manifest.permission.BLUETOOTH_CONNECT)

fun Context.hasLocationPermission(): Boolean = granted(Manifest.permission.ACCESS_FINE_LOCATION)
