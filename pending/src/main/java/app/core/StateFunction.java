/*
 * Maps stream values for one BleDeviceProxy in one of two ways, chosen by kind. Kind 0 rewrites a
 * whole Observable so that its first item passes unchanged and later ones go through
 * DelayOrConnectFunction. Every other kind turns a single ConnectionState3 into a Completable, and
 * both branches hand the same device to the helper they build.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.ConnectionState3;
import app.di.DeviceStreamsKt;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

public final class StateFunction implements Function {
    /**
     * Fixed at construction: 0 expects an Observable as input, and any other value expects a
     * ConnectionState3.
     */
    public final int kind;
    public final BleDeviceProxy device;

    public StateFunction(BleDeviceProxy bleDeviceProxy, int kind) {
        this.kind = kind;
        this.device = bleDeviceProxy;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    BleDeviceProxy device = this.device;
                    Observable observable = (Observable) obj;
                    // The first value passes through, later ones are mapped per state.
                    return Observable.concat(observable.take(1L),
                            observable.switchMapSingle(new DelayOrConnectFunction(device, 0)));
                }
            default:
                {
                    BleDeviceProxy device = this.device;
                    ConnectionState3 state = (ConnectionState3) obj;
                    int index;
                    // Null maps to -1, so it reaches the throw below with the message "Unexpected
                    // state: null".
                    if (state == null) {
                        index = -1;
                    } else {
                        index = state == ConnectionState3.DISCONNECTED ? 1 : state == ConnectionState3.CONNECTED ? 2 : 0;
                    }
                    Completable completable;
                    // DISCONNECTED (index 1) defers DeferredSource so its work runs at each
                    // subscription, CONNECTED (index 2) completes at once, and any other state
                    // throws.
                    if (index != 1) {
                        if (index != 2) {
                            String message = Intrinsics.stringPlus("Unexpected state: ", state);
                            throw new IllegalStateException(message.toString());
                        }
                        completable = Completable.complete();
                    } else {
                        completable = Completable.defer(new DeferredSource(device, 2));
                    }
                    return completable;
                }
        }
    }
}
