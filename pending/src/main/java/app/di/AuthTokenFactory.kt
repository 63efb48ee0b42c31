package app.di

import app.core.DisposeOnScopeClose
import app.core.ReactiveStoreContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthTokenFactory : (Scope, ParametersHolder) -> ReactiveStoreContainer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReactiveStoreContainer =
        ReactiveStoreContainer(JobFactory(scope)).apply {
            // Initialised before the close callback is registered, so disposal on scope close
            // always follows a completed setup.
            initialize()
            scope.registerCallback(DisposeOnScopeClose(scope = scope, disposable = this))
        }

}
