/*
 * Koin definition that builds a KeyCipher around the scope's DigestHolder; resolution throws if no
 * DigestHolder is registered.
 */
package app.di

import app.core.DigestHolder
import app.core.KeyCipher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheWrapperFactory : (Scope, ParametersHolder) -> KeyCipher {

  override fun invoke(scope: Scope, parameters: ParametersHolder): KeyCipher {
    val digestHolder: DigestHolder = scope.get()

    return KeyCipher(digestHolder)
  }
}
