/*
 * Declares a serializable reply carrying one required reservation number.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawReserveUserIdResponse(
    val reservation: Long
)
