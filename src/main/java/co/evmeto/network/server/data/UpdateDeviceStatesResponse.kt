/*
 * Holds an optional error, plus an empty serializable Body.
 */
package co.evmeto.network.server.data

import kotlinx.serialization.Serializable

class UpdateDeviceStatesResponse(val error: Throwable? = null) {
	@Serializable
	class Body
}
