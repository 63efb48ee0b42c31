/*
 * Decoded count of firmware update steps, sent as a required integer.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawFirmwareUpdateStepsResponse(val steps: Int)
