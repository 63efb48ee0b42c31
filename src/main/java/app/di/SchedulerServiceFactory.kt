/*
 * Supplies Koin with a DeviceStateSession built from the scope's main-qualified scheduler and its
 * NfcTagsHolder; parameters passed at resolution are not read.
 */
package app.di

import app.core.DeviceStateSession
import app.core.NfcTagsHolder
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerServiceFactory: (Scope, ParametersHolder) -> DeviceStateSession {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceStateSession {
        // Arguments are positional, so the scheduler must stay first.
        return DeviceStateSession(
            p1.get(Scheduler::class, SchedulerQualifiers.mainQualifier, null),
            p1.get(NfcTagsHolder::class, null, null),
        )
    }
}
