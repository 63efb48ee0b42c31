/*
 * Koin factory that returns a new EmptyBluetoothStates on every call, ignoring scope and
 * parameters.
 */
package app.di

import app.core.EmptyBluetoothStates
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SimpleServiceFactory : (Scope, ParametersHolder) -> EmptyBluetoothStates {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ) = EmptyBluetoothStates()
}
