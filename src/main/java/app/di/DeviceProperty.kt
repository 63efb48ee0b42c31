/*
 * A reflective property reference whose get casts the receiver to NfcScanResult and returns its
 * device.
 */
package app.di

import app.core.ScannedDeviceInfo as NfcScanResult
import kotlin.jvm.internal.PropertyReference1Impl

object DeviceProperty : PropertyReference1Impl(
    NfcScanResult::class.java,
    "device",
    "getDevice\$co_evmeto_sdk_release()Landroid/bluetooth/BluetoothDevice;",
    0
) {
    /**
     * A receiver of any other type makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as NfcScanResult).device
}
