/*
 * Decodes a server reply with three required booleans, each read from a snake_case JSON key,
 * flagging pending command additions, updates and removals.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal class RawKeyCodeResponse(
    @SerialName("commands_pending_addition")
    val commandsPendingAddition: Boolean,
    @SerialName("commands_pending_update")
    val commandsPendingUpdate: Boolean,
    @SerialName("commands_pending_removal")
    val commandsPendingRemoval: Boolean,
)
