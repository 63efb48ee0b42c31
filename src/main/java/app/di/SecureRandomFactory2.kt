/*
 * Builds a SecureRandomHolder around the one dependency the scope resolves for its constructor
 * parameter's type.
 */
package app.di

import app.core.SecureRandomHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SecureRandomFactory2 : (Scope, ParametersHolder) -> SecureRandomHolder {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): SecureRandomHolder {
    return SecureRandomHolder(scope.get())
  }
}
