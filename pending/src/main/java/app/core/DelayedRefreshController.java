package app.core;

import app.di.DeviceRepository;
import app.di.NetworkStatusMonitor;
import app.di.Record;
import app.di.RxOperators;

import android.os.Looper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class DelayedRefreshController extends DisposableController {
    public final DeviceRepository cache;
    public final DeviceStateTracker settings;
    public final RetryingRequest retryPolicy;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor stateProvider;

    public DelayedRefreshController(DeviceRepository deviceRepository, DeviceStateTracker deviceStateTracker, RetryingRequest retryingRequest, Scheduler scheduler, NetworkStatusMonitor networkStatusMonitor) {
        this.cache = deviceRepository;
        this.settings = deviceStateTracker;
        this.retryPolicy = retryingRequest;
        this.scheduler = scheduler;
        this.stateProvider = networkStatusMonitor;
    }

    @Override
    public void start() {
        super.start();
        // Subscription to the connectable states is held back five seconds on the given scheduler,
        // so no refresh work begins right at start.
        Observable<Map<String, Record>> delaySubscription = this.settings.connectableStates.delaySubscription(5L, TimeUnit.SECONDS, this.scheduler);
        Observable<Boolean> observable = this.stateProvider.isOnline();
        Looper looper = MainThreadGuard.mainLooper;
        // switchMap drops the previous inner work whenever a new state arrives; the resulting
        // subscription is handed to addDisposable. Each state's records are uploaded one after
        // another (ChainedFunction 12: the admin queue result's removal on the server).
        addDisposable(RxOperators.switchIfEnabled(delaySubscription, observable).switchMap(records -> Observable.fromIterable(records.values()).concatMapSingle(new ChainedFunction(this, 12))).subscribe());
    }
}
