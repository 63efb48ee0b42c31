/*
 * Serializable response type with no properties, so no field of the reply is kept.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawAcceptOutOfNetworkInvitationResponse
