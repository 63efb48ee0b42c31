/*
 * Koin definition that builds a SecureMessenger from two dependencies resolved by type, with the
 * CPU scheduler passed second and the main scheduler third.
 */
package app.di

import app.core.SecureMessenger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RepositoryFactory : (Scope, ParametersHolder) -> SecureMessenger {
  override fun invoke(scope: Scope, parameters: ParametersHolder): SecureMessenger =
    SecureMessenger(
      scope.get(),
      scope.get(SchedulerQualifiers.cpuQualifier),
      scope.get(SchedulerQualifiers.mainQualifier),
      scope.get(),
    )
}
