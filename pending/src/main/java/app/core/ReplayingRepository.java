/*
 * Builds two replayed byte-array streams from the account session and starts them together.
 * stateStream keeps only signed-in session states, maps and switch-maps each one through helper
 * functions, runs one more mapping step on the first scheduler and delivers on the second.
 * resultStream maps stateStream's output again with the same scheduler hops. Both replay their
 * latest value to late subscribers, but neither emits anything until start connects them.
 */
package app.core;

import app.di.AccountSession;
import app.di.DeviceRepository;
import app.di.EcKeyManager;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.observables.ConnectableObservable;

public final class ReplayingRepository extends DisposableController {
    public final DeviceRepository service;
    public final AccountSession store;
    public final BlobCipher dispatcher;
    public final EcKeyManager scheduling;
    public final ConnectableObservable<byte[]> stateStream;
    public final ConnectableObservable<byte[]> resultStream;

    public ReplayingRepository(final DeviceRepository service, final AccountSession store, final BlobCipher dispatcher, Scheduler scheduler, final EcKeyManager scheduling, final Scheduler scheduler2) {
        this.service = service;
        this.store = store;
        this.dispatcher = dispatcher;
        this.scheduling = scheduling;
        // switchMapSingle disposes the pending single of an earlier sign-in when a newer one
        // arrives, and replay(1) keeps only the most recent result.
        this.stateStream = store.getSessionObservable().filter(state -> state instanceof AccountSession.SessionState.SignedIn).map(new SelectorMapper(this, 9)).switchMapSingle(new DispatchFunction2(this, 5)).observeOn(scheduler).map(new SwitchFunction(this, 12)).observeOn(scheduler2).replay(1);
        this.resultStream = this.stateStream.observeOn(scheduler).map(new DeviceSwitchFunction(this, 7)).observeOn(scheduler2).replay(1);
    }

    @Override
    public void start() {
        super.start();
        // The disposables returned by connect are handed to addDisposable, which ties both
        // upstream subscriptions to this controller's lifetime.
        this.addDisposable(this.stateStream.connect());
        this.addDisposable(this.resultStream.connect());
    }

}
