/*
 * Supplies the EnvironmentResolver's current environment, typed as Any, reading it each time the
 * factory is invoked.
 */
package app.di

import app.core.EnvironmentResolver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProviderFactory : (Scope, ParametersHolder) -> Any {
  override fun invoke(scope: Scope, params: ParametersHolder): Any {
    return scope.get<EnvironmentResolver>().currentEnvironment
  }
}
