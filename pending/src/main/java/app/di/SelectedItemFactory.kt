package app.di

import app.core.ApiEnvironments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectedItemFactory : (Scope, ParametersHolder) -> Any? {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
    val apiEnvironments: ApiEnvironments = scope.get()

    // A negative or out-of-range stored index yields null instead of throwing.
    return ApiEnvironments.environments.getOrNull(apiEnvironments.settings.read().selectedIndex)
  }
}
