/*
 * Feeds BLE events into a device proxy's relays, with eventType choosing how the event is read: 0
 * takes a scan result, 1 takes an error, and any other value takes a signal-strength Integer. A
 * scan result updates the device, RSSI and service-data relays. A timeout error clears the device,
 * characteristic and service relays, cancels pending requests, and records when and why the link
 * dropped.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import app.di.BleDeviceProxy;

import com.jakewharton.rxrelay3.BehaviorRelay;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.Map;
import java.util.concurrent.TimeoutException;


public final class DeviceStateConsumer implements io.reactivex.rxjava3.functions.Consumer {
    public final int eventType;
    public final BleDeviceProxy session;

    public DeviceStateConsumer(BleDeviceProxy session, int eventType) {
        this.eventType = eventType;
        this.session = session;
    }

    @Override
    public final void accept(Object event) {
        switch (this.eventType) {
            case 0:
                BleDeviceProxy bleDeviceProxy = this.session;
                OptionalValue value = (OptionalValue)event;
                ScannedDeviceInfo deviceInfo = (ScannedDeviceInfo)value.value;
                BluetoothDevice device = deviceInfo == null ? null : deviceInfo.device;
                // Device and service data are pushed only when present, while the RSSI relay
                // always receives a value, empty when the scan carries none.
                if (device != null) {
                    bleDeviceProxy.deviceRelay.accept(new OptionalValue(device));
                }
                BehaviorRelay rssiRelay = bleDeviceProxy.rssiRelay;
                ScannedDeviceInfo deviceInfo2 = (ScannedDeviceInfo)value.value;
                Integer rssi = deviceInfo2 == null ? null : deviceInfo2.rssi;
                rssiRelay.accept(OptionalValue.ofNullable(rssi));
                ScannedDeviceInfo deviceInfo3 = (ScannedDeviceInfo)value.value;
                Map chars = deviceInfo3 == null ? null : deviceInfo3.serviceData;
                if (chars != null) {
                    bleDeviceProxy.characteristicValues.accept(new OptionalValue(chars));
                }
                break;
            case 1:
                BleDeviceProxy bleDeviceProxy2 = this.session;
                Throwable err = (Throwable)event;
                // Any error other than a TimeoutException is ignored and leaves every relay
                // untouched.
                if (!(err instanceof TimeoutException)) {
                    return;
                }
                bleDeviceProxy2.deviceRelay.accept(OptionalValue.EMPTY);
                bleDeviceProxy2.characteristicValues.accept(OptionalValue.EMPTY);
                bleDeviceProxy2.servicesRelay.accept(OptionalValue.EMPTY);
                // Fail every pending request of the BLE handler with status -7 (REASON_CANCELLED)
                // and drop the connection: the library's cancelQueue, which R8 had inlined.
                bleDeviceProxy2.callbacks.cancelPending();
                // Records SystemClock.elapsedRealtime(), the milliseconds since boot, which keep
                // counting through deep sleep and do not jump when the wall clock changes.
                bleDeviceProxy2.connectTimes.accept(SystemClock.elapsedRealtime());
                bleDeviceProxy2.disconnectReasonRelay.accept(new OptionalValue(err.toString()));
                bleDeviceProxy2.disconnectReasonNameRelay.accept("TIMEOUT");
                break;
            default:
                BleDeviceProxy bleDeviceProxy3 = this.session;
                // The value is wrapped directly, without the null check used in the scan branch.
                Integer rssiValue = (Integer)event;
                bleDeviceProxy3.rssiRelay.accept(new OptionalValue(rssiValue));
                break;
        }

    }
}
