/*
 * Decodes the reply to a blob key update into the Account found under "account".
 */
package co.evmeto.network.server.raw

import co.evmeto.network.server.data.Account
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RawUpdateBlobKeysResponse(
    @SerialName("account") val account: Account,
)
