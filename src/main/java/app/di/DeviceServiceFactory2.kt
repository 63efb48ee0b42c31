package app.di

import app.core.PrefKeys
import app.core.KoinHolder
import io.reactivex.rxjava3.core.Single
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Resolves StartupCoordinator in the unauthed scope, then builds its PendingStringWatcher from the account token Single. */
internal object DeviceServiceFactory2 : (Scope, ParametersHolder) -> StartupCoordinator.PendingStringWatcher {
  override fun invoke(scope: Scope, parameters: ParametersHolder): StartupCoordinator.PendingStringWatcher {
    // The watcher is the coordinator's inner class, so the coordinator is resolved in the unauthed
    // scope first. getScope throws if that scope does not exist.
    val coordinator = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<StartupCoordinator>()
    return coordinator.PendingStringWatcher(
      scope.get<Single<String>>(PrefKeys.ACCOUNT_TOKEN_KEY)
    )
  }
}
