/*
 * Has no properties, so decoding it yields no data from the reply.
 */
package co.evmeto.network.server.raw

import kotlinx.serialization.Serializable

@Serializable
class RawUpdateDeviceSettingsResponse
