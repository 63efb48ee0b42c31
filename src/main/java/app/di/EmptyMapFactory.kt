/*
 * Koin definition returning a new empty LinkedHashMap, which keeps insertion order, each call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyMapFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    return LinkedHashMap<Any?, Any?>()
  }
}
