/*
 * Builds a DelayedRelayTask from four scope lookups. The second uses the main scheduler qualifier,
 * and the others resolve by constructor parameter type.
 */
package app.di

import app.core.DelayedRelayTask
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ManagerFactory : Function2<Scope, ParametersHolder, DelayedRelayTask> {

    override fun invoke(scope: Scope, args: ParametersHolder): DelayedRelayTask {
        return DelayedRelayTask(
            scope.get(),
            scope.get(SchedulerQualifiers.mainQualifier),
            scope.get(),
            scope.get(),
        )
    }
}
