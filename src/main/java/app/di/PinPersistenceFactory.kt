/*
 * Koin factory for EnvironmentResolver. Its config is the PreferenceRelay registered in the given
 * scope under the BASE_ENVIRONMENT_TOKEN_KEY qualifier, and Koin throws if no such definition
 * exists.
 */
package app.di

import app.core.EnvironmentResolver
import app.core.PrefKeys
import app.core.PreferenceRelay
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PinPersistenceFactory : (Scope, ParametersHolder) -> EnvironmentResolver {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): EnvironmentResolver {
        // Reading the companion makes sure the class is initialized first.
        EnvironmentResolver.Companion
        return EnvironmentResolver(
            config = scope.get(
                PreferenceRelay::class,
                PrefKeys.BASE_ENVIRONMENT_TOKEN_KEY,
                null
            )
        )
    }
}
