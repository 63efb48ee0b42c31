/*
 * Koin factory that returns one DataSource2 per device uuid, cached in a shared map resolved under
 * PreferenceKeys.deviceProxyCallbackMap. A later call with the same uuid returns the stored
 * instance. Only when the uuid is missing are the dependencies resolved and a
 * SidewalkDeviceRepository built and stored.
 */
package app.di

import app.core.BooleanStateSource
import app.core.ClockSource
import app.core.ConnectionHolder
import app.core.ConnectionPresenter
import app.core.DataSource2
import app.core.DeviceStatusHolder
import app.core.KoinHolder
import app.core.ReplayingRepository
import app.core.RetryingRequest
import app.core.StateRelayController

import io.reactivex.rxjava3.core.Scheduler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The uuid is the first factory parameter; the getOrPut block below runs only on a cache miss.
 */
val deviceSessionFactory: Scope.(ParametersHolder) -> DataSource2 = { (uuid: String) ->
    val deviceProxyCallbackMap = get<MutableMap<String, DataSource2>>(PreferenceKeys.deviceProxyCallbackMap)
    deviceProxyCallbackMap.getOrPut(uuid) {
        val replaying = get<ReplayingRepository>()
        val api = get<DeviceRepository>()
        val process = get<RetryingRequest>()
        // Taken from the unauthed scope rather than the calling scope.
        val state = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<BooleanStateSource>()
        val cache = get<DeviceRepositoryCache>()
        // The qualifier selects the main scheduler, not any other Scheduler binding.
        val main = get<Scheduler>(SchedulerQualifiers.mainQualifier)
        val settings = get<NetworkStatusMonitor>()
        val controller = get<StateRelayController>()
        val status = get<DeviceStatusHolder>()
        // Resolved here but not passed to the session.
        val connected = KoinHolder.koin().getScope(KoinHolder.unauthedScope.value).get<ConnectionPresenter>()
        val tracker = get<ConnectionHolder>()
        val token = get<ClockSource>()
        // Arguments are positional and must follow the SidewalkDeviceRepository constructor order.
        SidewalkDeviceRepository(replaying, api, process, uuid, state, cache, main, settings, controller, status, tracker, token)
    }
}
