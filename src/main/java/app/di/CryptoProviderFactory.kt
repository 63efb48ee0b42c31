/*
 * Builds a KeyDerivation around the scope's SecureRandom, so its randomness comes from whichever
 * SecureRandom instance the scope provides.
 */
package app.di

import app.core.KeyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.SecureRandom

object CryptoProviderFactory : (Scope, ParametersHolder) -> KeyDerivation {
    override fun invoke(scope: Scope, parameters: ParametersHolder): KeyDerivation =
        KeyDerivation(scope.get<SecureRandom>())
}
