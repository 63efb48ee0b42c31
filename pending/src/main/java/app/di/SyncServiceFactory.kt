/*
 * Koin factory that builds a DeviceSetupController entirely from scope dependencies, with the main
 * scheduler picked by qualifier; it takes no caller parameters.
 */
package app.di

import app.core.DeviceListSession
import app.core.DeviceSetupController
import app.core.RetryingRequest

import io.reactivex.rxjava3.core.Scheduler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val syncServiceFactory: Scope.(ParametersHolder) -> DeviceSetupController = {
    val retrying = get<RetryingRequest>()
    val main = get<Scheduler>(SchedulerQualifiers.mainQualifier)
    val settings = get<NetworkStatusMonitor>()
    val list = get<DeviceListSession>()
    DeviceSetupController(retrying, main, settings, list)
}
