/*
 * Creates a ResultRelayController from five scope lookups, starts it at once and registers a
 * scope-close callback that holds both the scope and the controller.
 */
package app.di

import app.core.ReplayingRepository as BleRepository
import app.core.ConfigHolder
import app.core.DisposeOnScopeClose
import app.core.ResultRelayController as RelayController
import app.core.RetryingRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderSessionFactory : Function2<Scope, ParametersHolder, RelayController> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RelayController {
        val reader = RelayController(
            p1.get(DeviceRepository::class, null, null),
            p1.get(BleRepository::class, null, null),
            p1.get(ConfigHolder::class, null, null),
            p1.get(RetryingRequest::class, null, null),
            p1.get(RelayStore::class, null, null)
        )
        reader.start()
        // Registering after start hands the already running controller to the callback, so its end
        // is tied to this scope closing.
        p1.registerCallback(DisposeOnScopeClose(p1, reader))
        return reader
    }
}
