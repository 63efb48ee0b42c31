/*
 * Koin definition that creates a DeviceAccountManager from a scope dependency and starts it before
 * returning. It also registers DisposeOnScopeClose, so the manager's lifetime ends with the scope.
 */
package app.di

import app.core.DeviceAccountManager
import app.core.DisposeOnScopeClose
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ObserverFactory : (Scope, ParametersHolder) -> DeviceAccountManager {
  override fun invoke(scope: Scope, parameters: ParametersHolder): DeviceAccountManager {
    val manager = DeviceAccountManager(scope.get())
    manager.start()
    scope.registerCallback(DisposeOnScopeClose(scope, manager))
    return manager
  }
}
