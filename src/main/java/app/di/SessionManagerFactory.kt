/*
 * Creates a RequestQueuePresenter from the scope's retrying request and relay controller, and
 * starts it. It then registers a DisposeOnScopeClose callback holding the scope and the presenter,
 * so the running presenter is tied to this scope closing.
 */
package app.di

import app.core.DisposeOnScopeClose
import app.core.RelayController
import app.core.RequestQueuePresenter
import app.core.RetryingRequest
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionManagerFactory : Function2<Scope, ParametersHolder, RequestQueuePresenter> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RequestQueuePresenter {
        val sessionManager = RequestQueuePresenter(
            p1.get(RetryingRequest::class, null, null),
            p1.get(RelayController::class, null, null)
        )
        sessionManager.start()
        p1.registerCallback(DisposeOnScopeClose(p1, sessionManager))
        return sessionManager
    }
}
