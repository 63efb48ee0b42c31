/*
 * Koin factory that builds a DeviceSessionRegistry from the scope's DeviceRepositoryCache,
 * main-qualified Scheduler and TelemetryHolder. It starts the registry and registers it with the
 * scope's close callbacks. The ParametersHolder is not read.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.TelemetryHolder
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceSessionFactory3 : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Any {
        val store: DeviceRepositoryCache = scope.get(DeviceRepositoryCache::class, null, null)
        val mainThreadScheduler: Scheduler =
            scope.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null)
        val telemetryHolder: TelemetryHolder = scope.get(TelemetryHolder::class, null, null)

        return DeviceSessionRegistry(
            bleDevice = store,
            scheduler = mainThreadScheduler,
            dataSource = telemetryHolder
        ).apply {
            start()
            // start() runs before the ScopeCallback is registered, so the registry is already
            // running when Koin can first notify it that the scope closed.
            scope.registerCallback(
                DisposeOnScopeClose(scope, this)
            )
        }
    }
}
