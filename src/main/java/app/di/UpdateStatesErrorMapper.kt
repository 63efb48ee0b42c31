/*
 * Wraps any Throwable in an UpdateDeviceStatesResponse, so a failure can be carried on as a
 * response value.
 */
package app.di

import co.evmeto.network.server.data.UpdateDeviceStatesResponse

object UpdateStatesErrorMapper : (Throwable) -> UpdateDeviceStatesResponse {
    override fun invoke(error: Throwable): UpdateDeviceStatesResponse {
        return UpdateDeviceStatesResponse(
            error
        )
    }
}
