/*
 * Serializable wrapper that carries a base64-encoded certificate under the JSON key
 * cert_base64_encoded.
 */
package com.miroro.inhomekit.cloud

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FennoNixCertificateData(
    @SerialName("cert_base64_encoded")
    val encodedCertificate: String
)
