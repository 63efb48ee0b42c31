/*
 * Decoded firmware update step count, left null when the field is absent.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawGetFirmwareUpdateCountResponse(
        val steps: Int? = null,
)
