/*
 * String constants for device identifiers, gathered in one object so that every caller uses the
 * same spelling of each value.
 */
package com.miroro.inhome.data.models

object DeviceID {
    const val KEYPAD_LOCK = "keypad_lock"
    const val HOMEBASE = "homebase"
    const val KEYPAD_GDO = "keypad_gdo"
    const val GDO_CHAMBERLAIN = "gdo_chamberlain"
    const val GDO_OHD = "gdo_ohd"
    const val GDO_GENIE = "gdo_genie"
    const val LEVEL_DIY = "level_diy"
    const val NO_LOCK = "no_lock"
    const val GENERIC_SMART_DEVICE = "generic_smart_device"
}
