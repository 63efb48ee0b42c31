/*
 * Decodes the reply to sending a Sidewalk command, mapping snake_case JSON keys onto these two
 * properties.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RawSendSidewalkCommandResponse(
    @SerialName("message_id") val messageId: String,
    @SerialName("max_waiting_time_in_seconds") val maxWaitingTimeInSeconds: Int,
)
