package app.core

import io.reactivex.rxjava3.functions.Predicate

/**
 * In no file: passes a scan of the device whose signal is at least the threshold (dBm).
 */
class RssiThresholdFilter(@JvmField val threshold: Int) : Predicate<OptionalValue<ScannedDeviceInfo>> {
    override fun test(scan: OptionalValue<ScannedDeviceInfo>): Boolean = (scan.value?.rssi ?: Int.MIN_VALUE) >= threshold
}
