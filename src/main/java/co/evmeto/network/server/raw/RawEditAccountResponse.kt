/*
 * Decodes a reply whose single account key is parsed as an Account.
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.Serializable

@Serializable
internal class RawEditAccountResponse(
    val account: Account,
)
