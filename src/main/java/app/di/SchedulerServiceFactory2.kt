/*
 * Koin factory that builds NetworkStatusMonitor from the Application and the Scheduler registered
 * under SchedulerQualifiers.mainQualifier, not from an unqualified Scheduler.
 */
package app.di

import android.app.Application
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SchedulerServiceFactory2 : (Scope, ParametersHolder) -> NetworkStatusMonitor {
    override fun invoke(scope: Scope, params: ParametersHolder): NetworkStatusMonitor {
        return NetworkStatusMonitor(
            scope.get<Application>(), scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
        )
    }
}
