/*
 * Request body describing one key code on a keypad, with its name, code, command and Schedule.
 * Both UUIDs go out under snake_case keys through UuidSerializer, while isAdd keeps its property
 * name.
 */
package co.evmeto.network.server.data

import app.core.UuidSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
class AddOrUpdateKeyCodeRequest(
    @SerialName("code_uuid")
    @Serializable(with = UuidSerializer::class)
    val codeUuid: UUID,
    @SerialName("keypad_uuid")
    @Serializable(with = UuidSerializer::class)
    val keypadUuid: UUID,
    val name: String,
    val code: String,
    val command: String,
    val schedule: Schedule,
    val isAdd: Boolean
)
