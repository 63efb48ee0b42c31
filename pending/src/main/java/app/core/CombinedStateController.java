package app.core;

import app.di.DeviceController;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

public final class CombinedStateController extends DisposableController {
    public final DeviceController store;
    public final Scheduler scheduler;

    public CombinedStateController(DeviceController connectionStateHolder, Scheduler scheduler) {
        this.store = connectionStateHolder;
        this.scheduler = scheduler;
    }

    @Override
    public void start() {
        super.start();
        Observable map = this.store.statusReceivedFlags.map(ResultMapper3.MAPPER_2);
        DeviceController connectionStateHolder = this.store;
        // DeviceController's streams by what they carry (a reading): the lock's status received, the
        // device seen by the scanner or connected, and the sidewalk provisioning not ENABLED.
        // combineLatest emits only after every source has emitted once. distinctUntilChanged
        // restarts switchMap only when the combined boolean flips. The middle input is true when
        // available or connected.
        addDisposable(Observable.combineLatest(map,
                Observable.combineLatest(connectionStateHolder.connectedChanges,
                        connectionStateHolder.connectionStates.map(ResultMapper2.isConnected), BooleanOr.INSTANCE),
                this.store.provisionStatuses.map(ValueMapper.NOT_ENABLED), AllTrueCombiner.INSTANCE)
                .distinctUntilChanged().switchMap(new FunctionDispatch(this, 4)).subscribe());
    }
}
