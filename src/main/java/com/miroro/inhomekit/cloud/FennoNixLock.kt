/*
 * Serializable JSON model of a lock. ble_id must be present but may be null, while
 * manufacturer_device_id and firmware_info may be left out and then default to null.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FennoNixLock(
    @SerialName("id")
    val ID: Int,
    @SerialName("ble_id")
    val bleID: String?,
    @SerialName("home_id")
    val homeId: String,
    @SerialName("needs_activation")
    val needsActivation: Boolean,
    @SerialName("device_category")
    val categoryID: Int,
    @SerialName("manufacturer_device_id")
    val hardwareID: String? = null,
    @SerialName("firmware_info")
    val firmwareInfo: FirmwareInfo? = null
)
