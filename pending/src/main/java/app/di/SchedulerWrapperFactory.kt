/*
 * Koin definition that wraps the main-qualified Scheduler from the scope in a ClockSource and
 * ignores the passed parameters. The lookup fails if the scope lacks that scheduler.
 */
package app.di

import app.core.ClockSource
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerWrapperFactory : Function2<Scope, ParametersHolder, ClockSource> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClockSource {
        return ClockSource(scope.get<Scheduler>(SchedulerQualifiers.mainQualifier))
    }
}
