/*
 * Builds a CachedRepository for telemetry data from the Telemetries serializer, a fixed database
 * name, the storage name and the main scheduler. Two more dependencies are resolved with
 * "TelemetryStorage" as their parameter. The repository is started as soon as it is created, and
 * it is disposed when its scope closes.
 */
package app.di

import app.core.CachedRepository
import app.core.DisposeOnScopeClose
import co.evmeto.database.data.Telemetries
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

object TelemetryDatabaseDefinition : (Scope, ParametersHolder) -> CachedRepository<*> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CachedRepository<*> =
        CachedRepository(
            scope.get(),
            Telemetries.serializer(),
            "co.evmeto.database.telemetry.db",
            "TelemetryStorage",
            scope.get(SchedulerQualifiers.mainQualifier),
            scope.get(null) { parametersOf("TelemetryStorage") },
            scope.get(null) { parametersOf("TelemetryStorage") }
        ).apply {
            // start() runs before the dispose callback is registered, so the repository is already
            // active when the scope hands it out.
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
}
