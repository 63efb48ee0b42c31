/*
 * Builds a ProgressTracker bound to the Scheduler registered under the main qualifier, not the
 * default unqualified Scheduler.
 */
package app.di

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RxSchedulerFactory : (Scope, ParametersHolder) -> ProgressTracker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProgressTracker =
        ProgressTracker(scope.get<Scheduler>(SchedulerQualifiers.mainQualifier))
}
