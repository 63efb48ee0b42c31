/*
 * Decodes a server reply whose only field is an account object.
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.Serializable

@Serializable
internal class RawOwnDeviceResponse(
    val account: Account,
)
