/*
 * Koin definition that creates a RelayController from the scope's unqualified DeviceRepository and
 * RetryingRequest; each call builds a new controller.
 */
package app.di

import app.core.RelayController
import app.core.RetryingRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceFactory3 : (Scope, ParametersHolder) -> RelayController {

    override fun invoke(scope: Scope, params: ParametersHolder): RelayController {
        return RelayController(
            scope.get(DeviceRepository::class, null, null) as DeviceRepository,
            scope.get(RetryingRequest::class, null, null) as RetryingRequest
        )
    }
}
