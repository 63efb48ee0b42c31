/*
 * Closed set of entry-device kinds, each a singleton with a readable label; UnknownEntryDevice is
 * the default value that DeviceSelectionContext holds until a device is picked.
 */
package app.inhome.ui

sealed class EntryDeviceType(val label: String) {

    object UnknownEntryDevice : EntryDeviceType("Unknown")
    object DoorKeypad : EntryDeviceType("Door keypad")
    object GarageKeypad : EntryDeviceType("Garage keypad")
    object GenieOpener : EntryDeviceType("Genie or Aladdin Connect garage opener")
    object MyqGarageControl : EntryDeviceType("myQ Smart Garage Control")
    object LevelLock : EntryDeviceType("Level Lock")
    object Homebase : EntryDeviceType("Homebase")
}
