/*
 * Koin definition that resolves an EcKeyManager and an EcSignatureHolder and builds a
 * SignatureVerifier, passing the holder first and the manager second.
 */
package app.di

import app.core.EcSignatureHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ModelFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val keyManager: EcKeyManager = scope.get()

    val signatureHolder: EcSignatureHolder = scope.get()

    return SignatureVerifier(signatureHolder, keyManager)
  }
}
