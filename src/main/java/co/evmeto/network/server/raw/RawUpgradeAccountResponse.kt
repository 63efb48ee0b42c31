/*
 * Decodes a response whose single required field, account, holds an Account.
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.Serializable

@Serializable
class RawUpgradeAccountResponse(
    val account: Account
)
