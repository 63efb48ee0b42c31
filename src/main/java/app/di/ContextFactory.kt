/*
 * Koin factory that builds an EcdhSecretComputer from the scope's EcKeyManager and
 * SharedBleConfig. If either definition is missing, scope.get throws.
 */
package app.di

import app.core.SharedBleConfig
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ContextFactory : (Scope, ParametersHolder) -> EcdhSecretComputer {
    override fun invoke(scope: Scope, params: ParametersHolder): EcdhSecretComputer {
        val keyManager: EcKeyManager = scope.get<EcKeyManager>()
        val sharedConfig: SharedBleConfig = scope.get<SharedBleConfig>()
        return EcdhSecretComputer(sharedConfig, keyManager)
    }
}
