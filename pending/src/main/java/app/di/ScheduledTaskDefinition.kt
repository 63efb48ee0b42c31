/*
 * Builds a ConnectionPresenter from the main-qualified scheduler and two more scope dependencies.
 * It starts the presenter right away and ties its disposal to the scope's close.
 */
package app.di

import app.core.ConnectionPresenter
import app.core.DisposeOnScopeClose
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ScheduledTaskDefinition : (Scope, ParametersHolder) -> ConnectionPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ConnectionPresenter =
        ConnectionPresenter(
            scope.get(SchedulerQualifiers.mainQualifier),
            scope.get(),
            scope.get()
        ).apply {
            start()
            // Registering the callback makes the presenter's subscriptions end when the scope
            // ends.
            scope.registerCallback(DisposeOnScopeClose(scope, this))
        }
}
