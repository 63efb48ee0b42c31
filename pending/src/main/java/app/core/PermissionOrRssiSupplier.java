/*
 * Supplies one of two deferred streams, chosen by the variant fixed at construction. Variant 0
 * reports whether background location access is available to a LocationPermissionsTracker. Any
 * other variant builds an RSSI read for a DeviceController's device. That read waits for a
 * connection cycle, has its failures mapped under getRssi, is tracked by the state observer and is
 * gated as a GET_RSSI command.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.CommandType;
import app.di.DeviceController;
import app.di.DeviceStreamsKt;
import app.di.FirmwareSession;
import app.di.LocationPermissionsTracker;
import app.di.UnexpectedRssiErrorKt;

import android.os.Build;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Supplier;

import co.evmeto.bluetooth.BluetoothRequestException;

import no.nordicsemi.android.ble.ReadRssiRequest;

import oblanex.internal.CommonUtils;

public final class PermissionOrRssiSupplier implements Supplier {
    public final Object source;
    public final int variant;

    public PermissionOrRssiSupplier(Object source, int i) {
        this.variant = i;
        this.source = source;
    }

    @Override
    public final Object get() {
        switch (this.variant) {
            case 0:
                LocationPermissionsTracker tracker = (LocationPermissionsTracker) this.source;
                Observable observable;
                // From API level 29, background location is a separate runtime permission, so it
                // is checked directly. On older versions the deferred supplier decides at
                // subscription time.
                if (Build.VERSION.SDK_INT >= 29) {
                    if (CommonUtils.isPermissionGranted(tracker.application, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
                        observable = Observable.just(Boolean.TRUE);
                    } else {
                        // Without the permission, the tracker's lazily created observable is used,
                        // so repeated calls get the same instance.
                        observable = (Observable) tracker.backgroundLocationLazy.getValue();
                    }
                } else {
                    observable = Observable.defer(new LocationPermissionSupplier(tracker));
                }
                return observable;
            default:
                DeviceController holder = (DeviceController) this.source;
                FirmwareSession firmwareSession = holder.gateway;
                Completable connected = DeviceStreamsKt.awaitConnectionCycle(firmwareSession.device);
                BleDeviceProxy device = firmwareSession.device;
                // The request object is created now, but the read is enqueued only when the inner
                // Single is subscribed, and that happens after the connection cycle completes.
                ReadRssiRequest rssiRequest = device.callbacks.rssiRequest();
                // A failed read reaches the emitter through tryOnError, which does nothing once
                // the Single is disposed. A successful value is passed to DeviceStateConsumer
                // variant 2 and then mapped by WRAP_INTEGER.
                Single rssi = firmwareSession.mapErrorsOrDefault(
                        connected
                                .andThen(
                                        // TaggedCallbackHandler 2's request-as-Single, written here with
                                        // Nordic's own callbacks (that holder of library internals stays in
                                        // pending/): the RSSI read, or its failure status.
                                        Single.create(emitter -> rssiRequest
                                                        .with((bluetoothDevice, value) -> emitter.onSuccess(value))
                                                        .fail((bluetoothDevice, status) -> emitter.tryOnError(new BluetoothRequestException(rssiRequest, status, null, 4)))
                                                        .enqueue())
                                                .doOnSuccess(new DeviceStateConsumer(device, 2))
                                                .map(ValueMapper.WRAP_INTEGER)
                                ),
                        UnexpectedRssiErrorKt.getUnexpectedRssiError(), "getRssi"
                );
                // Tag 1 and false reach SubscriptionFinalizer when the read ends.
                Single tracked = holder.stateObserver.trackSubscription(rssi, 1, false);
                // Returns the gated Single without subscribing, so the read runs only when the
                // caller subscribes.
                return holder.interactor.gate(tracked, CommandType.GET_RSSI);
        }
    }
}
