package app.di

import app.core.ScopeDisposer.DisposeOnScopeClose
import app.core.PairingController
import app.core.RetryingRequest
import org.koin.core.scope.Scope

val SyncManagerDefinition: (Scope, nr.a_2) -> PairingController = { scope, params ->
    val deviceRepository = scope.get<DeviceRepository>()
    val fetchWithTimeoutAndFallback = scope.get<RetryingRequest>()
    val pairingController = PairingController(deviceRepository, fetchWithTimeoutAndFallback)
    pairingController.start()
    scope.registerCallback(DisposeOnScopeClose(scope, pairingController))
    pairingController
}
