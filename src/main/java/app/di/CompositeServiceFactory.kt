/*
 * Builds a ServiceContainer from the scope's AesCbcCipher and KeyDerivation bindings, in that
 * order, and ignores the parameters.
 */
package app.di

import app.core.AesCbcCipher
import app.core.KeyDerivation
import app.core.ServiceContainer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CompositeServiceFactory : (Scope, ParametersHolder) -> ServiceContainer {
	override fun invoke(scope: Scope, params: ParametersHolder): ServiceContainer {
		return ServiceContainer(
			scope.get<AesCbcCipher>(),
			scope.get<KeyDerivation>()
		)
	}
}
