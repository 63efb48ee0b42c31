/*
 * Serializable server reply carrying one Base64 HMAC under hmac_base64_encoded.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class HMACResponse(@SerialName("hmac_base64_encoded") val hmac: String)
