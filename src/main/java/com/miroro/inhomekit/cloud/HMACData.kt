/*
 * Serializable HMAC payload whose value travels under the key hmac_base64_encoded.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HMACData(
    @SerialName("hmac_base64_encoded") val hmac: String,
    val type: String
)
