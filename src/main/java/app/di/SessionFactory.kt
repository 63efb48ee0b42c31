/*
 * Koin factory that builds a BleScanner from four lookups in the given scope, passed in
 * constructor order. They are the foreground-key qualified value, an unqualified dependency, the
 * main service UUID qualified value and the main-qualified scheduler.
 */
package app.di

import app.core.PrefKeys
import app.core.BluetoothUuids
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionFactory : (Scope, ParametersHolder) -> BleScanner {

  override fun invoke(scope: Scope, parameters: ParametersHolder): BleScanner {
    return BleScanner(
        scope.get(PrefKeys.APP_IN_FOREGROUND_KEY),
        scope.get(),
        scope.get(BluetoothUuids.mainServiceUuid),
        scope.get(SchedulerQualifiers.mainQualifier)
    )
  }
}
