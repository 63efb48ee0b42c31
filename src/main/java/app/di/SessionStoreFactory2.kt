/*
 * Builds an AesDecryptFunction from the scope's AesCbcCipher and KeyDerivation, passed as cipher
 * and keyDeriver. Each call creates a new instance and ignores the parameters.
 */
package app.di

import app.core.AesCbcCipher
import app.core.KeyDerivation
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionStoreFactory2 : Function2<Scope, ParametersHolder, AesDecryptFunction> {
    override fun invoke(scope: Scope, params: ParametersHolder): AesDecryptFunction {
        var cipher = scope.get(AesCbcCipher::class, null, null) as AesCbcCipher
        var keyDerivation = scope.get(KeyDerivation::class, null, null) as KeyDerivation
        return AesDecryptFunction(cipher = cipher, keyDeriver = keyDerivation)
    }
}
