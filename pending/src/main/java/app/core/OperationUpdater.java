/*
 * Keeps the server's last-operation record in step with the device. It pairs the device record
 * looked up by the pass's BLE address with the latest operation history, but only when that
 * history's newest event is unsynced. The pair is mapped to an optional update request. While
 * online, each request is sent through RetryingRequest, paired with its result, and handed to
 * DispatchConsumer5 in mode 9. The subscription is registered with addDisposable, so it lives and
 * dies with this controller.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceQueriesKt;
import app.di.NetworkStatusMonitor;
import app.di.ClientOperationHistory;
import app.di.RelayStore;
import app.di.UnexpectedErrorMapper4;
import app.di.RxOperators;

import android.os.Looper;

import co.evmeto.network.server.data.UpdateLastOperationEventRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public final class OperationUpdater extends DisposableController {

    public final RetryingRequest executor;
    public final DeviceBoltViewModel pass;
    public final RelayStore storage;
    public final Scheduler scheduler;

    public final NetworkStatusMonitor stateProvider;

    public final Observable<OptionalValue<ClientOperationHistory>> stateStream;

    public OperationUpdater(RetryingRequest retryingRequest, DeviceBoltViewModel device, RelayStore storage, Scheduler scheduler, NetworkStatusMonitor pushManager, Observable<OptionalValue<ClientOperationHistory>> latestLogEntries) {
        this.executor = retryingRequest;
        this.pass = device;
        this.storage = storage;
        this.scheduler = scheduler;
        this.stateProvider = pushManager;
        this.stateStream = latestLogEntries;
    }

    @Override
    public void start() {
        super.start();
        // combineLatest waits until both sources have emitted and then re-emits on any change.
        // Absent device lookups are dropped, and AccountFilter empties the history side for synced
        // events.
        Observable map = Observable.combineLatest(RxOperators.unwrapPresent(DeviceQueriesKt.observeDeviceByBleName(this.storage, this.pass.address)), this.stateStream.map(new AccountFilter<>()), PairCombiner2.PAIR_FIRST).map(ResultMapper4.retryWithEvents);
        Observable<Boolean> isOnline = this.stateProvider.isOnline();
        Looper looper = MainThreadGuard.mainLooper;

        // switchIfEnabled gates the stream on connectivity. Identical consecutive requests are
        // skipped. throttleLatest allows at most one request per 10 seconds, keeping the newest.
        // switchMapSingle abandons an in-flight call when a newer request arrives. The outer
        // unwrapPresent drops empty results.
        super.addDisposable(RxOperators.unwrapPresent(RxOperators.switchIfEnabled(map, isOnline).distinctUntilChanged().throttleLatest(10L, TimeUnit.SECONDS, this.scheduler)
                .switchMapSingle(new Function() {
            @Override
            public Object apply(Object o) {
                Object value = ((OptionalValue) o).value;
                Single single;
                // An optional holding no request maps to EMPTY, which the outer unwrapPresent
                // filters out, so no call is made.
                if (value == null) {
                    single = null;
                } else {
                    UpdateLastOperationEventRequest request = (UpdateLastOperationEventRequest) value;
                    RetryingRequest executor = OperationUpdater.this.executor;
                    // The result is paired with the request that produced it, so the consumer
                    // knows which update the response belongs to.
                    single = executor.fetchWithTimeoutAndFallback(executor.api.updateLastOperationEvent(request).flatMap((Function) ResultMapper4.deviceVersion), UnexpectedErrorMapper4.INSTANCE, "updateLastOperationEvent")
                            .map(new RequestPairer<>(request));
                }
                if (single == null) {
                    single = Single.just(OptionalValue.EMPTY);
                }
                return single;
            }
        })).subscribe(new DispatchConsumer5(this, 9)));
    }
}
