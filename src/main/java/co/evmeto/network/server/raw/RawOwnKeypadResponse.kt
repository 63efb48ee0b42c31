/*
 * Decodes a server reply with one required field, whose JSON value ByteArrayHexSerializerDelegate
 * turns into bytes under the set_owning_command key.
 */
package co.evmeto.network.server.raw

import app.core.ByteArrayHexSerializerDelegate
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class RawOwnKeypadResponse(
    @SerialName("set_owning_command")
    @Serializable(with = ByteArrayHexSerializerDelegate::class)
    val setOwningCommand: ByteArray,
)
