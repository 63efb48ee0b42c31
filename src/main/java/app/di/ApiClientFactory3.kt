/*
 * Builds ApiEnvironments from one dependency resolved from the scope by its inferred constructor
 * type, and ignores the parameters.
 */
package app.di

import app.core.ApiEnvironments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiClientFactory3 : (Scope, ParametersHolder) -> ApiEnvironments {

    override fun invoke(scope: Scope, parameters: ParametersHolder): ApiEnvironments =
        ApiEnvironments(scope.get())
}
