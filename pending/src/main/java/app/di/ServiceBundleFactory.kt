/*
 * Supplies Koin with a DelayedRefreshController whose five dependencies all come from the scope;
 * parameters passed at resolution are never read.
 */
package app.di

import app.core.DelayedRefreshController
import app.core.DeviceStateTracker
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ServiceBundleFactory: (Scope, ParametersHolder) -> DelayedRefreshController {
    override fun invoke(p1: Scope, p2: ParametersHolder): DelayedRefreshController {
        // Arguments are positional, so their order must follow the constructor. Only the scheduler
        // is looked up by a qualifier (the main one), and the other four are looked up by type
        // alone.
        return DelayedRefreshController(
            p1.get(DeviceRepository::class, null, null),
            p1.get(DeviceStateTracker::class, null, null),
            p1.get(RetryingRequest::class, null, null),
            p1.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            p1.get(NetworkStatusMonitor::class, null, null)
        )
    }
}
