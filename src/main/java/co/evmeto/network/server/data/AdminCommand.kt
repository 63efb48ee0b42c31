/*
 * Serializable body pairing a target device with a command byte array.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Only deviceUuid has a pinned JSON key, device_uuid.
 */
@Serializable
data class AdminCommand(
    @Serializable(with = app.core.UuidSerializer::class) @SerialName("device_uuid") val deviceUuid: UUID,
    @Serializable(with = app.core.ByteArrayHexSerializerDelegate::class) val command: ByteArray
)
