/*
 * Builds an EcdsaSigningLambda from the scope's EcSignatureHolder and EcKeyManager. Resolution
 * fails if either one is missing.
 */
package app.di

import app.core.EcSignatureHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object AuthDefinition : (Scope, ParametersHolder) -> EcdsaSigningLambda {
    override fun invoke(p1: Scope, p2: ParametersHolder): EcdsaSigningLambda {
        val keyManager = p1.get<EcKeyManager>()
        return EcdsaSigningLambda(p1.get<EcSignatureHolder>(), keyManager)
    }
}
