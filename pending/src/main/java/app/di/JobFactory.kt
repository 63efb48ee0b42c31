/*
 * Builds a ConnectionStateHolder for one name, passing that name as a parameter to four of its six
 * scope lookups. The scan view model and the main scheduler are resolved without it.
 */
package app.di

import app.core.ConnectionStateObserver
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.scope.Scope

class JobFactory(private val scope: Scope) :
    Function2<String, Function0<SharedService>, ConnectionStateHolder> {
    override fun invoke(
        p1: String,
        p2: Function0<SharedService>
    ): ConnectionStateHolder {
        // This is resolved before the holder because the same RequestGate is both passed to the
        // holder and wrapped into the ContextLabelProvider for the observer lookup.
        val logger: RequestGate =
            scope.get(RequestGate::class, null, ResolveNameLambda(p1))
        return ConnectionStateHolder(
            p1,
            scope.get(BleScanViewModel::class, null, null),
            scope.get(FirmwareSession::class, null, LazyStringSupplier(p1) as ParametersDefinition),
            scope.get(
                ConnectionStateObserver::class,
                null,
                ContextLabelProvider(p1, logger)
            ),
            scope.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            p2,
            logger,
            scope.get(DeviceViewModel::class, null, ResolveNameLambda(p1))
        )
    }
}
