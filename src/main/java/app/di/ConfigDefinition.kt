/*
 * Koin definition that ignores scope and parameters and returns
 * BleService.FdbfService.serviceUuid.
 */
package app.di

import app.core.BleService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val ConfigDefinition: (Scope, ParametersHolder) -> Any = { scope, params ->
    BleService.FdbfService.serviceUuid
}
