package devices

import app.inhome.ui.EntryDeviceType

/**
 * The selected entry device's Bluetooth address. The selection holds the device's type only, no
 * address, so this is null and the partner lock is created without one.
 */
fun EntryDeviceType.getMacAddress(): String? = null
