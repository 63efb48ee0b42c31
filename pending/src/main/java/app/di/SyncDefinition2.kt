/*
 * Koin definition that builds an OperationUpdater. Index 0 of the call's parameters is a
 * ConnectionRepository and index 1 an Observable of optional OperationHistory2. The other four
 * arguments come from the scope, the scheduler under the main qualifier.
 */
package app.di

import app.core.OperationUpdater
import app.core.OptionalValue
import app.core.RetryingRequest
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

val SyncDefinition2 = {
    scope: Scope,
    params: ParametersHolder
    ->
    val stateHandler = params.elementAt<ConnectionRepository>(0, ConnectionRepository::class)
    val scanner = params.elementAt<Observable<OptionalValue<OperationHistory2>>>(1, Observable::class)
    val fileDownloader = scope.get<RetryingRequest>()
    val locker = scope.get<DeviceRepositoryCache>()
    val mainScheduler = scope.get<Scheduler>(SchedulerQualifiers.mainQualifier)
    val proximityUnlockService = scope.get<NetworkStatusMonitor>()
    OperationUpdater(fileDownloader, stateHandler, locker, mainScheduler, proximityUnlockService, scanner)
}
