/*
 * Koin factory that builds a DeviceStatesSyncTask for one device, taking its uuid and a flag
 * stream from the caller and resolving the other collaborators from the current scope.
 */
package app.di

import app.core.DeviceStatesSyncTask
import app.core.OptionalValue
import app.core.RetryingRequest

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are destructured by position, so callers must pass the uuid string first and the
 * Boolean observable second.
 */
val deviceServiceFactory: Scope.(ParametersHolder) -> DeviceStatesSyncTask = { (uuid: String, flat: Observable<OptionalValue<Boolean>>) ->
    val retrying = get<RetryingRequest>()
    val repository = get<DeviceRepositoryCache>()
    val main = get<Scheduler>(SchedulerQualifiers.mainQualifier)
    val settings = get<NetworkStatusMonitor>()
    DeviceStatesSyncTask(retrying, uuid, flat, repository, main, settings)
}
