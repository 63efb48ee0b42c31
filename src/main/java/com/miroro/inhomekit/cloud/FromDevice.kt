/*
 * Wraps one string whose JSON key differs from its property name, toCloud.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FromDevice(
    @SerialName("from_device_base64_encoded")
    val toCloud: String
)
