/*
 * Koin definition that builds a StringCipher from a new KeystoreCipher and the scope's Padding,
 * ignoring the parameters.
 */
package app.di

import app.core.Padding
import app.core.StringCipher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdminQueueResultFactory : (Scope, ParametersHolder) -> StringCipher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StringCipher {
    return StringCipher(
      KeystoreCipher(),
      scope.get<Padding>(),
    )
  }
}
