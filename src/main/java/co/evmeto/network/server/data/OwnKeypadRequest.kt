/*
 * Holds a kotlinx.serialization payload that ties a keypad UUID to a lock UUID, with firmware
 * info, a proof string, a server key id and a command string.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

/**
 * Both UUIDs go through UuidSerializer, and the firmware info is nested as a serialized
 * VersionInfo object rather than flattened.
 */
@Serializable
data class OwnKeypadRequest(
    @SerialName("keypad_uuid")
    @Serializable(with = UuidSerializer::class)
    val keypadUuid: UUID,

    @SerialName("lock_uuid")
    @Serializable(with = UuidSerializer::class)
    val lockUuid: UUID,

    @SerialName("current_firmware_info")
    val currentFirmwareInfo: Account.Location.Device.VersionInfo,

    @SerialName("proof")
    val proof: String,

    @SerialName("server_public_key_id")
    val serverPublicKeyId: Int,

    @SerialName("command")
    val command: String
)
