/*
 * Decodes one required string, serialized under the key invite_url, into inviteUrl.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class RawUpgradePartnerAccountResponse(
    @SerialName("invite_url")
    val inviteUrl: String
)
