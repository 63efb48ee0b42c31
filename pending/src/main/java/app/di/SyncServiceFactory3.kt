/*
 * Builds a SessionController around the scope's OwnedDevicesHolder, starts it, and registers a
 * DisposeOnScopeClose callback on the scope before returning it.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.OwnedDevicesHolder
import app.core.SessionController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncServiceFactory3 : Function2<Scope, ParametersHolder, SessionController> {
    override fun invoke(scope: Scope, params: ParametersHolder): SessionController {
        val instance = SessionController(scope.get<OwnedDevicesHolder>(null, null))
        instance.start()
        scope.registerCallback(DisposeOnScopeClose(scope, instance))
        return instance
    }
}
