/*
 * Creates and starts a CommandQueueHolder from two scoped dependencies, then registers a
 * DisposeOnScopeClose callback with the scope before returning the holder.
 */
package app.di

import app.core.CommandQueueHolder
import app.core.DisposeOnScopeClose
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ControllerFactory2 : (Scope, ParametersHolder) -> CommandQueueHolder {
  override fun invoke(scope: Scope, parameterHolder: ParametersHolder): CommandQueueHolder {
    val holder = CommandQueueHolder(scope.get(), scope.get())
    holder.start()
    scope.registerCallback(
        DisposeOnScopeClose(scope, holder)
    )
    return holder
  }
}
