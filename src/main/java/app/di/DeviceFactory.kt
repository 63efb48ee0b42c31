/*
 * Returns a new NoOpListener on each call and uses neither the scope nor the parameters.
 */
package app.di

import app.core.NoOpListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DeviceFactory : (Scope, ParametersHolder) -> NoOpListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NoOpListener = NoOpListener()
}
