/*
 * Request body pairing an invitation uuid with a status.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
class AcceptOutOfNetworkInvitationRequest(val uuid: String) {
    @Required
    var status: Int = 0
}
