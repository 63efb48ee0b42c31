/*
 * Request body naming a Sidewalk message by id under the message_id key.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ReceiveSidewalkResultRequest(
    @SerialName("message_id")
    val messageId: String,
)
