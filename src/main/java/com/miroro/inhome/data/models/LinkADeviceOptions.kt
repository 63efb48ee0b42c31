/*
 * Defines a fixed set of device-linking choices, each with an identifier and two lines of display
 * text.
 */
package com.miroro.inhome.data.models

/**
 * Because the class is sealed, a when over these three objects needs no else branch.
 */
sealed class LinkADeviceOptions(val id: String, val displayText: String, val subText: String) {
    object Kitchen : LinkADeviceOptions(
        id = "Kitchen",
        displayText = "My door keypad or smart lock",
        subText = "InHome works with most keypads and Level Locks"
    )

    object Garage : LinkADeviceOptions(
        id = "Garage",
        displayText = "My garage keypad or smart garage door opener",
        subText = "InHome works with most keypads and smart garage controllers."
    )

    object Outside : LinkADeviceOptions(
        id = "Outside",
        displayText = "Grocery Box",
        subText = ""
    )
}
