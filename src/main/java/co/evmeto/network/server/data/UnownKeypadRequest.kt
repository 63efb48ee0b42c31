/*
 * Request body naming a keypad and the lock it belongs to, both as UUIDs under snake_case JSON
 * keys, together with the command string for removing the keypad.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class UnownKeypadRequest(
    @Serializable(UuidSerializer::class)
    @SerialName("keypad_uuid")
    val keypadUuid: UUID,

    @Serializable(UuidSerializer::class)
    @SerialName("lock_uuid")
    val lockUuid: UUID,

    @SerialName("remove_keypad_command")
    val removeKeypadCommand: String
)
