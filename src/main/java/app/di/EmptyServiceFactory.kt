/*
 * Koin definition that returns a new Marker on every call, ignoring the scope and parameters.
 */
package app.di

import app.core.Marker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyServiceFactory : (Scope, ParametersHolder) -> Marker {
  override fun invoke(scope: Scope, parameters: ParametersHolder): Marker = Marker()
}
