package app.di

import app.core.ACCOUNT_TOKEN_KEY
import app.core.KoinHolder
import io.reactivex.rxjava3.core.Single
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Resolves StartupCoordinator in the unauthed scope, then builds its Args from the account token Single. */
object DeviceServiceFactory2 : (Scope, ParametersHolder) -> StartupCoordinator.Args {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StartupCoordinator.Args {
    // The call only resolves the coordinator in the unauthed scope. getScope throws if that scope
    // does not exist.
    KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<StartupCoordinator>()
    return StartupCoordinator.Args(
      accountHash = scope.get<Single<String>>(ACCOUNT_TOKEN_KEY)
    )
  }
}
