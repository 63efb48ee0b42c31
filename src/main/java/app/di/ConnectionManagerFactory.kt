package app.di

import app.core.DeviceStateTracker
import app.core.ScopeDisposer
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: KoinModuleDefinitions' definition of DeviceStateTracker, written from its constructor
 * (the admin queue's holder and the scheduler it replays on, the main one as its siblings take),
 * started and disposed with the scope as the container's other controllers are.
 */
object ConnectionManagerFactory : (Scope, ParametersHolder) -> DeviceStateTracker {
    override fun invoke(scope: Scope, params: ParametersHolder): DeviceStateTracker =
        DeviceStateTracker(scope.get(), scope.get<Scheduler>(SchedulerQualifiers.mainQualifier))
            .also { ScopeDisposer.bindDisposable(scope, it) }
}
