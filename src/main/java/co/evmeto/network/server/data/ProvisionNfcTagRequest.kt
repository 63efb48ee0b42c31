/*
 * Serializable body sending a tag's uid, name, key_id and signature; the signature bytes use
 * ByteArrayHexSerializerDelegate instead of kotlinx's default number list.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ProvisionNfcTagRequest(
    val uid: String,
    val name: String,
    @SerialName("key_id")
    val keyId: Int,
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val signature: ByteArray,
)
