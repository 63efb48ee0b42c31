/*
 * Koin definition building a BleScanViewModel from the Boolean observable under
 * PrefKeys.APP_IN_FOREGROUND_KEY, the BleScanner, and the main-qualified scheduler. Arguments are
 * positional, so their order must match the constructor.
 */
package app.di

import app.core.PrefKeys
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamPresenterFactory : (Scope, ParametersHolder) -> Any {

  override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
    val publishSubject: Observable<Boolean> = scope.get(PrefKeys.APP_IN_FOREGROUND_KEY)

    val scanner: BleScanner = scope.get()

    val scheduler: Scheduler = scope.get(SchedulerQualifiers.mainQualifier)

    return BleScanViewModel(publishSubject, scanner, scheduler)
  }
}
