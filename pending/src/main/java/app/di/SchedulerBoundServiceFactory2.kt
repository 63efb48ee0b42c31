/*
 * Builds a SchedulerBoundService for Koin. The connection repository is the first parameter passed
 * when the service is resolved, and the scheduler is the scope's main-qualified one.
 */
package app.di

import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerBoundServiceFactory2: (Scope, ParametersHolder) -> SchedulerBoundService {
    override fun invoke(p1: Scope, p2: ParametersHolder): SchedulerBoundService {
        return SchedulerBoundService(
            connectionRepository = p2.elementAt(0, ConnectionRepository::class),
            scheduler = p1.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
        )
    }
}
