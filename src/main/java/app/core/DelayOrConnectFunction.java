/*
 * Two Rx mapping steps for a BLE device proxy. Kind 0 turns a readiness flag into a Single: true
 * passes at once and false is delayed three seconds on the proxy's scheduler. Any other kind
 * starts a connect request to the given BluetoothDevice and returns it as a Completable.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

import app.di.BleDeviceProxy;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

public final class DelayOrConnectFunction implements Function {
    public final int kind;
    public final BleDeviceProxy connector;

    public DelayOrConnectFunction(BleDeviceProxy connector, int kind) {
        this.kind = kind;
        this.connector = connector;
    }

    @Override
    public final Object apply(Object object) {
        switch(this.kind) {
            case 0: {
                BleDeviceProxy proxy = this.connector;
                Boolean ready = (Boolean)object;
                Single single = Single.just(ready);
                // The value itself is kept, so false still reaches downstream, only three seconds
                // later.
                return ready.booleanValue() ? single : single.delay(3L, TimeUnit.SECONDS, proxy.scheduler);
            }
            default: {
                BleDeviceProxy proxy = this.connector;
                BluetoothDevice device = (BluetoothDevice)object;
                // The request is built from the proxy's callbacks for this device, then configured
                // before it is converted.
                no.nordicsemi.android.ble.ConnectRequest request = proxy.callbacks.connect(device);
                // Only when isGoogleOrSamsung is set does the request prefer the 2M PHY (mask 2),
                // before it is turned into a Completable.
                if(BleDeviceProxy.isGoogleOrSamsung) {
                    request.usePreferredPhy(2);
                }
                return MiscUtils.completableFromRequest(request);
            }
        }
    }
}
