/*
 * Serializable request that reserves a user ID, sent under the key userID.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ReserveUserIdRequest(
    @SerialName("userID")
    val userId: String,
)
