/*
 * Builds a ScopedSessionRegistry whose sessions come from DfuSessionFactory and whose config is
 * resolved from the scope. It then starts the registry and registers a callback that disposes it
 * when the scope closes.
 */
package app.di

import app.core.DisposeOnScopeClose
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionFactory3 : (Scope, ParametersHolder) -> ScopedSessionRegistry {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ScopedSessionRegistry =
        ScopedSessionRegistry(
            factory = DfuSessionFactory(scope) as (String, () -> Unit) -> ConnectionRepository,
            config = scope.get()
        ).apply {
            start()
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }

}
