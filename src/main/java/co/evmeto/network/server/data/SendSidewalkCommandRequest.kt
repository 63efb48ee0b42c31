/*
 * Serializable payload that pairs a device UUID, sent under device_uuid, with raw command bytes
 * encoded by the byte-array delegate.
 */
package co.evmeto.network.server.data

import app.core.ByteArrayHexSerializerDelegate
import app.core.UuidSerializer
import java.util.UUID
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SendSidewalkCommandRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("device_uuid") val deviceUuid: UUID,
    @Serializable(ByteArrayHexSerializerDelegate::class) val command: ByteArray
)
