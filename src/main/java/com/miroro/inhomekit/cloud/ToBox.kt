/*
 * Serializable holder whose string is stored under the key to_device_base64_encoded.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ToBox(@SerialName("to_device_base64_encoded") val toDeviceBase64Encoded: String)
