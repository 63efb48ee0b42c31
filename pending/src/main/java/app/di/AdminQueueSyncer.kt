package app.di

import app.core.DeviceStateTracker
import app.core.CallbackDispatcher
import app.core.DisposableController
import app.core.OptionalValue
import app.core.SelectorMapper
import app.di.DeviceStreams.observeDeviceState
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class AdminQueueSyncer(val session: DeviceStateTracker,
                       val config: ConnectionRepository,
                       val repository: DeviceRepositoryCache) : DisposableController() {
    override fun start() {
        super.start()
        addDisposable(repository.observeDeviceByBleName(config.address)
                .map(AdminQueueExtractor())
                .map(HasAdminQueueMapper())
                .distinctUntilChanged()
                .switchMap(SelectorMapper(this, 2) as Function<OptionalValue<Boolean>, Observable<Any>>)
                .subscribe())
        addDisposable(repository.observeDeviceByBleName(config.address).unwrapPresent()
                .flatMapIterable(DeviceLocation::tags)
                .distinct(ClientAdminQueueItem::tag)
                .switchIfEnabled(config.observeDeviceState(false))
                .concatMapSingle { session.restoreFromAdminQueue(it) }
                .subscribe(CallbackDispatcher(this, 2)))
    }
}
