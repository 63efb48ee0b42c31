package app.di

import app.core.DeviceStateTracker
import app.core.DisposableController

class AdminQueueSyncer(val session: DeviceStateTracker,
                       val config: ConnectionRepository,
                       val repository: DeviceRepositoryCache) : DisposableController() {
    override fun onStart() {
        super.onStart()
        addDisposable(observeDeviceByBleName(repository, config.address)
                .map(AdminQueueExtractor())
                .map(HasAdminQueueMapper())
                .distinctUntilChanged()
                .switchMap { session.snapshotAdminQueue(this) }
                .subscribe())
        addDisposable(observeDeviceByBleName(repository, config.address).unwrapPresent()
                .flatMapIterable(DeviceLocation::adminQueue)
                .distinct(ClientAdminQueueItem::id)
                .switchIfEnabled(observeDeviceState(config, false))
                .concatMapSingle { session.restoreFromAdminQueue(it) }
                .subscribe(this::handleResults))
    }
}
