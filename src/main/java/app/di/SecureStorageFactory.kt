/*
 * Builds a new CipherHolder, imported here as Encryptor, around the scope's SecureRandom on each
 * call.
 */
package app.di

import app.core.CipherHolder as Encryptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import java.security.SecureRandom

object SecureStorageFactory : (Scope, ParametersHolder) -> Encryptor {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Encryptor =
        Encryptor(scope.get<SecureRandom>())
}
