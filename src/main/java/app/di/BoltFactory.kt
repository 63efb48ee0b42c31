/*
 * Builds a ConfigHolder from the single dependency the scope resolves for its constructor
 * parameter's type.
 */
package app.di

import app.core.ConfigHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BoltFactory : (Scope, ParametersHolder) -> ConfigHolder {
  override fun invoke(p: Scope, params: ParametersHolder): ConfigHolder {
    return ConfigHolder(
        p.get()
    )
  }
}
