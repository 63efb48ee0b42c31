package app.di

import app.core.DisposableController
import app.core.EventListener

/**
 * A device's event reporting (DeviceBoltViewModel.statusTracker): its steps hand what they measure to
 * the unauthed scope's listener.
 */
class DeviceInfoViewModel(eventListener: EventListener, val stats: DeviceBoltViewModel) : DisposableController() {
    val listener: EventListener = eventListener

    /** The lock's family and short version as its view model holds them now (its timing report's fields). */
    val productId: HardwareFamily get() = stats.bleManager.deviceViewModel.deviceInfoState.value!!
    val firmwareVersion: ShortVersion? get() = stats.bleManager.deviceViewModel.deviceAdvertisement.value!!.value
}
