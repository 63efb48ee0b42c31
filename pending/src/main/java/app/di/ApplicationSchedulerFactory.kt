/*
 * Creates a new LocationPermissionsTracker on each call from the scope's Application and the
 * Scheduler registered under the main qualifier. Resolution fails if either is not defined in the
 * scope.
 */
package app.di

import android.app.Application
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ApplicationSchedulerFactory : Function2<Scope, ParametersHolder, LocationPermissionsTracker> {

    override fun invoke(scope: Scope, parameterHolder: ParametersHolder): LocationPermissionsTracker {
        val application: Application = scope.get()
        val mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
        return LocationPermissionsTracker(application, mainScheduler)
    }
}
