/*
 * Koin definition that builds a DeviceStatusHolder from two scope lookups: the scheduler
 * registered under the main qualifier and the unqualified PassesHolder. Koin throws at either
 * lookup if that definition is missing.
 */
package app.di

import app.core.DeviceStatusHolder
import app.core.PassesHolder
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScheduleServiceFactory : (Scope, ParametersHolder) -> DeviceStatusHolder {

    override fun invoke(scope: Scope, params: ParametersHolder): DeviceStatusHolder {
        return DeviceStatusHolder(
            scope.get(
                Scheduler::class,
                SchedulerQualifiers.mainQualifier,
                null
            ) as Scheduler,
            scope.get(PassesHolder::class, null, null) as PassesHolder
        )
    }
}
