/*
 * Declares a serializable reply holding at most one decoded account.
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.Serializable

@Serializable
class RawRemoveAdminQueueItemResponse(
    val account: Account? = null
)
