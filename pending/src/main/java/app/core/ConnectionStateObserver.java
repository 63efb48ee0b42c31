/*
 * Watches the BLE device's connection state while the controller runs. It also wraps command
 * Singles so that their end is reported back to this observer through a finalizer.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.DeviceStreamsKt;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.disposables.Disposable;

public final class ConnectionStateObserver extends DisposableController {
    public long lastEmitted;
    public final BleDeviceProxy bleDevice;
    public final Observable<Boolean> stateSource;
    public final Scheduler scheduler;

    public ConnectionStateObserver(BleDeviceProxy bleDevice, Observable<Boolean> stateSource, Scheduler scheduler) {
        this.bleDevice = bleDevice;
        this.stateSource = stateSource;
        this.scheduler = scheduler;
    }

    @Override
    public void start() {
        // The parent start runs first. The subscription is then registered through addDisposable
        // rather than kept in a field.
        super.start();
        // switchMap drops the inner stream of the previous state as soon as a new connection state
        // arrives. switchMapCompletable likewise cancels the pending completable from the earlier
        // mapping.
        Disposable subscription = DeviceStreamsKt.observeConnectionState(this.bleDevice)
                .switchMap(new DispatchFunction2(this, 0))
                .switchMapCompletable(new FunctionDispatch(this, 2))
                .subscribe();
        addDisposable(subscription);
    }

    /**
     * doFinally runs the finalizer, given this observer, the int tag and the flag, once the Single
     * succeeds, fails or is disposed. The callers in this code pass tag 1 or 2 with false.
     */
    public final <T> Single<T> trackSubscription(Single<T> single, int i, boolean z) {
        return single.doFinally(new SubscriptionFinalizer(this, i, z));
    }
}
