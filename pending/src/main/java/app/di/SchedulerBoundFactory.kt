/*
 * Koin definition that builds a FirmwareUpdateSession. The ConnectionRepository comes from the
 * caller's parameters, while the requester, device cache, io-qualified scheduler and network
 * monitor come from the scope.
 */
package app.di

import app.core.FirmwareUpdateSession
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerBoundFactory : Function2<Scope, ParametersHolder, FirmwareUpdateSession> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FirmwareUpdateSession {
        // Callers must pass the ConnectionRepository as parameter 0, and Koin throws if nothing
        // sits at that index.
        val it = p2.elementAt<ConnectionRepository>(0, ConnectionRepository::class)
        val requester = p1.get<RetryingRequest>()
        val observer = p1.get<DeviceRepositoryCache>()
        val callbackScheduler = p1.get<Scheduler>(qualifier = SchedulerQualifiers.ioQualifier)
        val serviceSettings = p1.get<NetworkStatusMonitor>()

        return FirmwareUpdateSession(
            requester,
            it,
            observer,
            callbackScheduler,
            serviceSettings
        )
    }
}
