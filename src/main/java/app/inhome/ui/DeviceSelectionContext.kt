package app.inhome.ui

import event.DeliveryEvent
import com.miroro.inhome.data.models.DeviceList
import com.miroro.inhome.data.models.Door
import com.miroro.inhome.data.models.Partner

/**
 * Data class to encapsulate the data around configuring the currently selected device.
 */
data class DeviceSelectionContext(
    /**
     * The cached list of devices.
     */
    var deviceCache: List<DeviceList.Device> = emptyList(),

    /**
     * The cached partner of the configured device.
     */
    var partnerCache: Partner = Partner.None,

    /**
     * The cached list of doors.
     */
    var doorsCache: List<Door> = emptyList(),

    /**
     * Represents the selected door in the list of doors.
     */
    var selectedDoor: DeliveryEvent<Door> = DeliveryEvent(null),

    var installationType: InstallationType = InstallationType.ThirdInstallation,

    var selectedEntryDevice: EntryDeviceType = EntryDeviceType.UnknownEntryDevice
) {
    /** The entry device picked for home access, as its installation type. */
    fun select(type: InstallationType) {
        installationType = type
    }
}
