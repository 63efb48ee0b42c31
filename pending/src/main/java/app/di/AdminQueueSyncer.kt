/*
 * Keeps a device's admin queue in sync with its lock while the controller runs, using two
 * subscriptions that start in start() and are held through addDisposable. Both follow the cached
 * device whose BLE name is config.address. The first reduces each device to whether it has an
 * admin queue and hands only changes of that flag to SelectorMapper. The second sends each new tag
 * to the lock one at a time through the admin session and passes each answer to
 * CallbackDispatcher.
 */
package app.di

import app.core.DeviceStateTracker
import app.core.CallbackDispatcher
import app.core.ChainedFunction
import app.core.Endpoint as AdminQueueRequest
import app.core.DisposableController
import app.core.OptionalValue
import app.core.SelectorMapper
import app.di.DeviceStreams.observeDeviceState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import java.util.UUID

class AdminQueueSyncer(val session: DeviceStateTracker,
                       @JvmField
                       val config: ConnectionRepository,
                       val repository: DeviceRepositoryCache) : DisposableController() {
    override fun start() {
        super.start()
        // Because of distinctUntilChanged, switchMap restarts its inner stream only when the
        // has-queue flag flips, not on every device update.
        addDisposable(repository.observeDeviceByBleName(config.address)
                .map(AdminQueueExtractor())
                .map(HasAdminQueueMapper())
                .distinctUntilChanged()
                .switchMap(SelectorMapper(this, 2) as Function<OptionalValue<Boolean>, Observable<Any>>)
                .subscribe())
        // distinct keys on tag for the life of the subscription, so a tag that has already been
        // seen is not sent again when the device is emitted anew.
        addDisposable(repository.observeDeviceByBleName(config.address).unwrapPresent()
                .flatMapIterable(DeviceLocation::tags)
                .distinct(ClientAdminQueueItem::tag)
                .switchIfEnabled(config.observeDeviceState(false))
                // Each item goes to the lock in the admin session; its answer is kept under a new result id.
                .concatMapSingle { item ->
                    config.bleManager.gateway.run {
                        // Each request first waits for awaitConnectionCycle and then the admin
                        // session, and runWithRetry retries it; failures go to mapErrorsOrDefault
                        // with UnexpectedAdminQueueError under the label adminQueue.
                        mapErrorsOrDefault(
                            runWithRetry(awaitConnectionCycle(device).andThen(adminSession),
                                SingleStepFunction(this, AdminQueueRequest(0, true, item.tag, item.data))),
                            UnexpectedAdminQueueError, "adminQueue")
                    }.map { Pair(it, UUID.randomUUID()) }
                        .map(ChainedFunction(item, 1) as Function<Pair<AdminQueueResponse, UUID>, Any>)
                }
                .subscribe(CallbackDispatcher(this, 2)))
    }
}
