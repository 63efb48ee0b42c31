/*
 * Sends a device version update to the server for the device found by the view model's address.
 * start combines that device with the deduplicated detail stream mapped by
 * ValueMapper.PAIR_WITH_TIMESTAMP. ResultMapper4.versionUpdate turns the pair into the request
 * value, which passes through RxOperators.switchIfEnabled with the online flag and is throttled to
 * one per second. Each request's outcome, paired with the request, goes to a DispatchConsumer
 * bound to this session.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceQueriesKt;
import app.di.ErrorMapper;
import app.di.RelayStore;
import app.di.RxOperators;
import app.di.NetworkStatusMonitor;

import android.os.Looper;

import co.evmeto.network.server.data.UpdateDeviceVersionRequest;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public final class FirmwareUpdateSession extends DisposableController {
    public final RetryingRequest api;
    public final DeviceBoltViewModel firmwareInfo;
    public final RelayStore deviceId;
    public final Scheduler scheduler;
    public final NetworkStatusMonitor connectivity;

    public FirmwareUpdateSession(RetryingRequest api, DeviceBoltViewModel firmwareInfo, RelayStore deviceId, Scheduler scheduler, NetworkStatusMonitor connectivity) {
        this.api = api;
        this.firmwareInfo = firmwareInfo;
        this.deviceId = deviceId;
        this.scheduler = scheduler;
        this.connectivity = connectivity;
    }

    @Override
    public void start() {
        super.start();
        Observable combineLatest = Observable.combineLatest(RxOperators.unwrapPresent(DeviceQueriesKt.observeDeviceByBleName(deviceId, firmwareInfo.address)), RxOperators.unwrapPresent(firmwareInfo.detailStream).distinctUntilChanged().map(ValueMapper.PAIR_WITH_TIMESTAMP), PairCombiner2.PAIR_THIRD).map(ResultMapper4.versionUpdate);

        Observable<Boolean> forward = connectivity.isOnline();

        Scheduler backScheduler = scheduler;

        Looper ui = MainThreadGuard.mainLooper;
        // Consecutive values are compared through RxMapper.UPDATE_VERSION_FLAG instead of plain
        // equals. switchMapSingle then disposes any request still pending when a newer value
        // arrives.
        addDisposable(RxOperators.unwrapPresent(RxOperators.switchIfEnabled(combineLatest, forward).distinctUntilChanged(RxMapper.UPDATE_VERSION_FLAG).throttleLatest(1L, TimeUnit.SECONDS, backScheduler).switchMapSingle(new Function() {
            @Override
            public Object apply(Object optional) {
                Object mapped2 = ((OptionalValue) optional).value;
                Single single;
                // Empty input maps to Single.just(EMPTY), which also cancels a pending request.
                if (mapped2 == null) {
                    single = null;
                } else {
                    UpdateDeviceVersionRequest request = (UpdateDeviceVersionRequest) mapped2;
                    RetryingRequest retryingRequest = api;
                    // Sent through fetchWithTimeoutAndFallback with ErrorMapper and the label
                    // "updateDeviceVersion"; VersionResultMapper pairs the response with the
                    // request it answers.
                    single = retryingRequest.fetchWithTimeoutAndFallback(retryingRequest.api.updateDeviceVersion(request).flatMap((Function) ResultMapper4.operationEvent), ErrorMapper.INSTANCE, "updateDeviceVersion").map(new VersionResultMapper<Object, Object>(request));
                }
                if (single == null) {
                    OptionalValue empty = OptionalValue.EMPTY;
                    single = Single.just(OptionalValue.EMPTY);
                }
                return single;
            }
        })).subscribe(new DispatchConsumer(this, 11)));
    }
}
