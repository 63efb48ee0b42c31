/*
 * Decoded account upgrade status, carried as a required integer code.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable class RawGetAccountUpgradeStatusResponse(val status: Int)
