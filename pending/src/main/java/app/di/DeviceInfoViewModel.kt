package app.di

import app.core.DisposableController
import app.core.EventListener

/**
 * A device's event reporting (DeviceBoltViewModel.statusTracker): its steps hand what they measure to
 * the unauthed scope's listener.
 */
class DeviceInfoViewModel(eventListener: EventListener, val stats: DeviceBoltViewModel) : DisposableController() {
    val listener: EventListener = eventListener
}
