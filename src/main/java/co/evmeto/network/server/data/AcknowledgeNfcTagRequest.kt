/*
 * Request body carrying one proof byte array, serialized through ByteArrayHexSerializerDelegate
 * rather than the default encoding.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.Serializable

@Serializable
class AcknowledgeNfcTagRequest(
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val proof: ByteArray
)
