/*
 * Koin definition that builds a SwitchingController from four dependencies taken from the scope.
 * The arguments are positional, so they must keep the constructor's order.
 */
package app.di

import app.core.StringCipher
import app.core.StringEncryptor
import app.core.SwitchingController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceRepositoryFactory : (Scope, ParametersHolder) -> SwitchingController {
  override operator fun invoke(scope: Scope, params: ParametersHolder): SwitchingController {
    return SwitchingController(
      scope.get<AccountSession>(AccountSession::class, null, null),
      scope.get<StringCipher>(StringCipher::class, null, null),
      scope.get<StringEncryptor>(StringEncryptor::class, null, null),
      scope.get<AccountRecoveryApi>(AccountRecoveryApi::class, null, null)
    )
  }
}
