/*
 * Pushes one device's states to the server. On start it combines a stream of optional boolean
 * states with the device found by its BLE name. Each pair is mapped through DeviceSwitchFunction,
 * and the result is passed through switchIfEnabled together with the connectivity isOnline stream.
 * The values are then deduplicated, throttled and turned into update requests. Results go to a
 * CallbackDispatcher, and the subscription is registered with addDisposable so that
 * DisposableController owns its lifetime.
 */
package app.core;

import app.di.NetworkStatusMonitor;
import app.di.RelayStore;
import app.di.UpdateStatesErrorMapper;

import android.os.Looper;

import co.evmeto.network.server.data.UpdateDeviceStatesRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

import app.di.RxOperators;
import app.di.DeviceQueriesKt;

public final class DeviceStatesSyncTask extends DisposableController {
    public final RetryingRequest deviceStatesRepo;
    public final String deviceId;
    public final Observable<OptionalValue<Boolean>> statesStream;
    public final RelayStore client;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor connectivity;

    public DeviceStatesSyncTask(RetryingRequest api, String deviceBleId, Observable<OptionalValue<Boolean>> statesStream,
            RelayStore getDeviceUseCase, Scheduler scheduler, NetworkStatusMonitor connectivity) {
        this.deviceStatesRepo = api;
        this.deviceId = deviceBleId;
        this.statesStream = statesStream;
        this.client = getDeviceUseCase;
        this.scheduler = scheduler;
        this.connectivity = connectivity;
    }

    @Override
    public void start() {
        super.start();
        // combineLatest emits nothing until both the state stream and the device lookup have
        // emitted. After that it emits again whenever either one emits, so a change to the device
        // alone also yields a new candidate request.
        Observable map = Observable.combineLatest(statesStream, RxOperators.unwrapPresent(
                DeviceQueriesKt.observeDeviceByBleName(client, deviceId)), PairOrNotEqualFunction.PAIR_ZERO)
                .map(new DeviceSwitchFunction(this, 13));
        Observable<Boolean> isOnline = connectivity.isOnline();
        Looper mainLooper = MainThreadGuard.mainLooper;
        // distinctUntilChanged drops a value equal to the one just before it. throttleLatest lets
        // the first value through at once, then at most one every 10 seconds on the given
        // scheduler, keeping the newest value from each window. switchMapSingle disposes a request
        // still in flight when a newer value arrives.
        addDisposable(RxOperators.unwrapPresent(
                RxOperators.switchIfEnabled(map, isOnline).distinctUntilChanged()
                .throttleLatest(10L, TimeUnit.SECONDS, scheduler)
                .switchMapSingle(new Function() {
            @Override
            public final Object apply(final Object obj) {
                Object value = ((OptionalValue) obj).value;
                Single single;
                // An empty OptionalValue here means there is nothing to send, so the branch below
                // yields an empty result instead of calling the server.
                if (value == null) {
                    single = null;
                } else {
                    UpdateDeviceStatesRequest updateDeviceStatesRequest = (UpdateDeviceStatesRequest) value;
                    RetryingRequest retryingRequest = DeviceStatesSyncTask.this.deviceStatesRepo;
                    // The call runs through fetchWithTimeoutAndFallback under the label
                    // "updateDeviceStates", with UpdateStatesErrorMapper mapping its errors. On
                    // success, UpdateDeviceStatesMapper pairs the response with the request that
                    // produced it.
                    single = retryingRequest.fetchWithTimeoutAndFallback(retryingRequest.api.updateDeviceStates(updateDeviceStatesRequest)
                                    .map(ResultMapper2.updateDeviceStates),
                            UpdateStatesErrorMapper.INSTANCE, "updateDeviceStates")
                            .map(new UpdateDeviceStatesMapper(updateDeviceStatesRequest));
                }
                // switchMapSingle does not accept a null Single, so the empty case becomes a
                // Single of OptionalValue.EMPTY. That result is then filtered out by the outer
                // unwrapPresent.
                if (single == null) {
                    OptionalValue.Companion companion = OptionalValue.Companion;
                    single = Single.just(OptionalValue.EMPTY);
                }
                return single;
            }
        })).subscribe(new CallbackDispatcher(this, 12)));
    }
}
