package app.core

import io.reactivex.rxjava3.functions.Predicate

/**
 * In no file: DeviceSession's scan start (SwitchFunction 4) takes a scan event of its device only
 * when the device was seen (BleScanViewModel.deviceRelay's value present).
 */
object ScanEventFilters {
    @JvmField val accepted = Predicate<OptionalValue<ScannedDeviceInfo>> { it.present }
}
