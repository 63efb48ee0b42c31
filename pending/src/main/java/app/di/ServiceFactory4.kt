package app.di

import app.core.ReconnectHandler
import app.core.ScopeDisposer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * In no file: AppModule's definition of the lock queue (PublishRelayController) for the device view
 * model given as parameter 0, started and disposed with the scope as the scope's controllers are.
 */
object ServiceFactory4 : (Scope, ParametersHolder) -> ReconnectHandler {
    override fun invoke(scope: Scope, params: ParametersHolder): ReconnectHandler =
        ReconnectHandler(params.get<DeviceBoltViewModel>()).also { ScopeDisposer.bindDisposable(scope, it) }
}
