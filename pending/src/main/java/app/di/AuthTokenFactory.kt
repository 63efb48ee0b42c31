package app.di

import app.core.DisposeOnScopeClose
import app.core.ReactiveStoreContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AuthTokenFactory : (Scope, ParametersHolder) -> ReactiveStoreContainer {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReactiveStoreContainer =
        ReactiveStoreContainer(JobFactory(scope)).apply {
            // Started before the close callback is registered, so disposal on scope close
            // always follows a completed setup.
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }

}
