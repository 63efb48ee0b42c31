/*
 * Serializable pair of certificate and key strings; in JSON, privateKey travels under the short
 * key pk.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CustomerSecrets(
    @SerialName("cert_base64_encoded")
    val encodedCertificate: String,
    @SerialName("pk")
    val privateKey: String
)
