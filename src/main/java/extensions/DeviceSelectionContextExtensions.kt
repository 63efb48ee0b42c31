package extensions

import app.inhome.ui.DeviceSelectionContext
import app.inhome.ui.EntryDeviceType
import app.inhome.ui.InstallationType
import com.miroro.inhome.data.models.Partner
import event.DeliveryEvent

/** Forgets the device being set up, back to a new context's values. */
fun DeviceSelectionContext.clean() {
    deviceCache = emptyList()
    partnerCache = Partner.None
    doorsCache = emptyList()
    selectedDoor = DeliveryEvent(null)
    installationType = InstallationType.ThirdInstallation
    selectedEntryDevice = EntryDeviceType.UnknownEntryDevice
}
