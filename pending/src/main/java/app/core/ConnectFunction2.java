/*
 * Maps a Boolean flag to a Single of Unit inside an RxJava chain. When the flag is true, it builds
 * the guarded unlock sequence on the session's device client, publishes each success to the
 * session's command relay and then emits Unit; when it is false, it emits Unit at once with no
 * device work. The session, time, hardware family and firmware info captured at construction feed
 * UnlockFunction and the dispose-time ElapsedTimeLogAction.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceController;
import app.di.DeviceSession;
import app.di.HardwareFamily;
import app.di.OperationStatus;
import app.di.FirmwareInfo2;

import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.Pair;

import rxext.SingleTimeouts;

public final class ConnectFunction2 implements Function {
    public final DeviceSession session;
    public final long time;
    public final HardwareFamily hardwareFamily;
    public final FirmwareInfo2 versionInfo;

    public ConnectFunction2(DeviceSession deviceSession, long j, HardwareFamily hardwareFamily, FirmwareInfo2 versionInfo2) {
        this.session = deviceSession;
        this.time = j;
        this.hardwareFamily = hardwareFamily;
        this.versionInfo = versionInfo2;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object o) {
        DeviceSession session = this.session;
        long time = this.time;
        HardwareFamily hardwareFamily = this.hardwareFamily;
        FirmwareInfo2 versionInfo = this.versionInfo;
        Single single;
        // Unboxing means a null input throws NullPointerException here rather than taking either
        // branch.
        if ((Boolean) o) {
            DeviceBoltViewModel viewModel = session.operationQueue;
            DeviceController client = viewModel.bleManager;
            // Fails before any Single is assembled if the view model has no bleManager.
            Objects.requireNonNull(client);
            // The guarded client call is limited to 450 ms on the session scheduler, with
            // DeviceSession.TimeoutFallback.INSTANCE passed for the timeout case. It is then
            // combined with whether the firmware reads its history (V2_5 or later: a reading) before the
            // two flatMaps run in order.
            Single unlockSingle = Single.zip(SingleTimeouts.timeout(viewModel.trackOperation(Single.defer(new PermissionOrRssiSupplier(client, 1)), Unit.INSTANCE),
                    450, TimeUnit.MILLISECONDS, session.ioScheduler, DeviceSession.TimeoutFallback.INSTANCE),
                    client.getShortVersions().map(ValueMapper.VERSION_AT_LEAST).distinctUntilChanged().firstOrError(), Pair::new)
                    .flatMap(new SelectorMapper(session, 3))
                    .flatMap(new UnlockFunction(session, time, hardwareFamily, versionInfo));
            PublishRelay<OperationStatus> commandRelay = session.commandRelay;
            // EventConsumer with kind 3 sees each success before the map below;
            // ElapsedTimeLogAction, built from the same four values, runs when the subscription is
            // disposed.
            Single withEvents = unlockSingle.doOnSuccess(new EventConsumer(commandRelay, 3))
                    .doOnDispose(new ElapsedTimeLogAction(session, time, hardwareFamily, versionInfo));
            // Both branches must yield the same Single of Unit, so the unlock result is dropped
            // here after the relay has received it.
            single = withEvents.map(ValueMapper.RETURN_UNIT);
        } else {
            single = Single.just(Unit.INSTANCE);
        }
        return single;
    }
}
