package app.di

import app.core.ScopeDisposer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: KoinModuleDefinitions' definition of RelayStore (the client locations), written from
 * its constructor: the locations' holder and the main scheduler. Started and disposed with the
 * scope, as the container's other controllers are (the stored locations seed it on start).
 */
object SchedulerBoundServiceFactory : (Scope, ParametersHolder) -> RelayStore {
    override fun invoke(scope: Scope, params: ParametersHolder): RelayStore =
        RelayStore(scope.get(), scope.get<Scheduler>(SchedulerQualifiers.mainQualifier))
            .also { ScopeDisposer.bindDisposable(scope, it) }
}
