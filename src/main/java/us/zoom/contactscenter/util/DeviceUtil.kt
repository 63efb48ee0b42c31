package us.zoom.contactscenter.util

import android.content.Context
import android.content.pm.PackageManager

/** What the device offers that the module's sheets adapt to: a tablet screen, Bluetooth LE. */
object DeviceUtil {
    @JvmStatic
    fun isTablet(context: Context?): Boolean =
        context != null && context.resources.configuration.smallestScreenWidthDp >= 600

    @JvmStatic
    fun hasBluetoothLe(context: Context?): Boolean =
        context?.packageManager?.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) == true

    /** Whether the platform's emoji font draws skin-tone modifiers (Android 7 on). */
    @JvmStatic
    fun isSkinToneSupported(): Boolean = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
}
