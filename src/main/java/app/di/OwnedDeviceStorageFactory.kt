/*
 * Builds a CachedRepository of OwnedDevices, serialised with OwnedDevices.serializer() under a
 * fixed database file name and the tag OwnedDeviceStorage. It then starts the repository and
 * registers it for disposal before returning it.
 */
package app.di

import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import android.app.Application
import co.evmeto.database.data.OwnedDevices
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object OwnedDeviceStorageFactory : Function2<Scope, ParametersHolder, CachedRepository<OwnedDevices>> {

    override fun invoke(scope: Scope, params: ParametersHolder): CachedRepository<OwnedDevices> {
        // The last two dependencies resolve from the scope by constructor parameter type, each
        // with the tag string as its parameter. The Scheduler is the one under the main qualifier.
        return CachedRepository(
            scope.get<Application>(),
            OwnedDevices.serializer(),
            "co.evmeto.database.owned_devices.db",
            "OwnedDeviceStorage",
            scope.get<Scheduler>(SchedulerQualifiers.mainQualifier),
            scope.get { parametersOf("OwnedDeviceStorage") },
            scope.get { parametersOf("OwnedDeviceStorage") },
        ).also {
            // start runs before the repository is handed out. Registering DisposeOnScopeClose
            // ties the repository's disposal to the closing of this scope.
            it.start()
            scope.registerCallback(DisposeOnScopeClose(scope, it))
        }
    }
}
