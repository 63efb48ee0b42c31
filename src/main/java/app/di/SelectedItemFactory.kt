/*
 * Koin definition that picks the entry of ApiEnvironments.environments found by the id of the
 * settings' current environment.
 */
package app.di

import app.core.ApiEnvironments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SelectedItemFactory : (Scope, ParametersHolder) -> ApiEnvironments.Environment? {

  override fun invoke(scope: Scope, parameters: ParametersHolder): ApiEnvironments.Environment? {
    val apiEnvironments: ApiEnvironments = scope.get()

    return ApiEnvironments.environments[apiEnvironments.settings.currentEnvironment.id]
  }
}
