/*
 * Builds a StateObserver by pairing the two positional call parameters with a main-qualified
 * Scheduler and a DeviceSessionRegistry resolved from the Koin scope.
 */
package app.di

import app.core.StateObserver
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * As a singleton of the function type (Scope, ParametersHolder) -> StateObserver, it fits where
 * Koin expects a definition lambda.
 */
object DeviceRepositoryFactory2 : (Scope, ParametersHolder) -> StateObserver {

    override fun invoke(scope: Scope, params: ParametersHolder): StateObserver {
        // Parameters are positional: index 0 must be the repository and index 1 the observable.
        // Other types fail the cast.
        val connectionRepository = params.elementAt<Any>(0, ConnectionRepository::class) as ConnectionRepository
        // The star-projected cast checks only that the object is an Observable, not its element
        // type.
        val stateObservable = params.elementAt<Any>(1, Observable::class) as Observable<*>
        // The scheduler lookup uses the main qualifier, while the registry lookup is unqualified.
        return StateObserver(
            connectionRepository,
            scope.get(
                Scheduler::class,
                SchedulerQualifiers.mainQualifier,
                null
            ) as Scheduler,
            stateObservable,
            scope.get(DeviceSessionRegistry::class, null, null) as DeviceSessionRegistry
        )
    }
}
