/*
 * Both version fields default to null, so JSON lacking either key still decodes into this class.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FirmwareInfo(
    @SerialName("required_firmware_version")
    val required: String? = null,
    @SerialName("critical_firmware_version")
    val critical: String? = null
)
