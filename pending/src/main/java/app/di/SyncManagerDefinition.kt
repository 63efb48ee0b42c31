/*
 * Builds a PairingController from the scope's DeviceRepository and RetryingRequest, starts it, and
 * registers a DisposeOnScopeClose callback on the scope that holds the controller.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.PairingController
import app.core.RetryingRequest
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * Each call returns a controller that has already been started.
 */
val SyncManagerDefinition: (Scope, ParametersHolder) -> PairingController = { scope, params ->
    val deviceRepository = scope.get<DeviceRepository>()
    val fetchWithTimeoutAndFallback = scope.get<RetryingRequest>()
    val pairingController = PairingController(deviceRepository, fetchWithTimeoutAndFallback)
    pairingController.start()
    scope.registerCallback(DisposeOnScopeClose(scope, pairingController))
    pairingController
}
