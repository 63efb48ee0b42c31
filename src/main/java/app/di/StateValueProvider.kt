/*
 * Supplies a String binding equal to the baseUrl of the Environment resolved from the scope, and
 * ignores the parameters.
 */
package app.di

import app.core.ApiEnvironments
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object StateValueProvider : (Scope, ParametersHolder) -> String {
	override fun invoke(scope: Scope, params: ParametersHolder): String {
		return scope.get<ApiEnvironments.Environment>().baseUrl
	}
}
