package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceStreams;
import app.di.RxOperators;

import io.reactivex.rxjava3.core.Observable;

/**
 * Watches device advertisements for a device list while started. It hands the unwrapped
 * advertisement stream and a combined flag to switchIfEnabled and passes each result to the list
 * session through mode 2 of DispatchConsumer3.
 */
public final class DeviceSyncService extends DisposableController {
    public final DeviceBoltViewModel session;
    public final Observable<Boolean> enabledFlag;
    public final DeviceListSession callback;

    public DeviceSyncService(DeviceBoltViewModel appSession, Observable<Boolean> isVisible, DeviceListSession refreshCallback) {
        super();
        this.session = appSession;
        this.enabledFlag = isVisible;
        this.callback = refreshCallback;
    }

    @Override
    public void start() {
        super.start();

        // combineLatest emits only after both the visibility flag and the device state have
        // emitted, then again on each change of either, joined by BooleanAndFunction.
        Observable connectionStates = RxOperators.switchIfEnabled(
                RxOperators.unwrapPresent(session.bleManager.advertisements),
                Observable.combineLatest(
                        enabledFlag,
                        DeviceStreams.INSTANCE.observeDeviceState(session, false),
                        BooleanAndFunction.INSTANCE
                )
        );
        // The subscription is kept through addDisposable, tying its life to this controller.
        addDisposable(connectionStates.subscribe(new DispatchConsumer3(callback, 2)));
    }
}
