/*
 * Koin definition that builds a DeviceListSession from the scope's device cache, io-qualified
 * scheduler and advertisements holder, starts it, and ties its cleanup to the scope.
 */
package app.di

import app.core.AdvertisementsHolder
import app.core.DeviceListSession
import app.core.DisposeOnScopeClose
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StartableServiceFactory : Function2<Scope, ParametersHolder, DeviceListSession> {
    override fun invoke(p1: Scope, p2: ParametersHolder): DeviceListSession {
        val repo = p1.get<DeviceRepositoryCache>()
        val it = p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        val advertisementsHolder = p1.get<AdvertisementsHolder>()

        return DeviceListSession(
            repo,
            it,
            advertisementsHolder
        ).also {
            // The session is started before it is returned, so callers always receive one that is
            // already running.
            it.start()
            // registerCallback makes Koin invoke DisposeOnScopeClose when p1 closes, so the
            // started session's lifetime ends with the scope.
            p1.registerCallback(DisposeOnScopeClose(p1, it))
        }
    }
}
