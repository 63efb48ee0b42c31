/*
 * Checks the link and logs before a write goes out: called with a Disposable, it reads the
 * device's current connection state, throws IllegalStateException naming that state unless it is
 * CONNECTED, and otherwise logs the byte count and characteristic UUID under the BTDeviceProxy
 * tag.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.ConnectionState3;

import android.bluetooth.BluetoothGattCharacteristic;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class WriteLogger implements Consumer {
    public final BleDeviceProxy device;
    public final byte[] data;
    public final BluetoothGattCharacteristic characteristic;

    public WriteLogger(BleDeviceProxy bleDeviceProxy, byte[] bytes, BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        this.device = bleDeviceProxy;
        this.data = bytes;
        this.characteristic = bluetoothGattCharacteristic;
    }

    @Override // io.reactivex.rxjava3.functions.Consumer
    public final void accept(Object obj) {
        BleDeviceProxy device = this.device;
        byte[] data = this.data;
        BluetoothGattCharacteristic characteristic = this.characteristic;
        Disposable disposable = (Disposable) obj;
        ConnectionState3 state = device.stateRelay.getValue();
        // The relay must already hold a state; an empty relay throws NullPointerException here,
        // before the connection check.
        Intrinsics.checkNotNull(state);
        if (!(state == ConnectionState3.CONNECTED)) {
            String string = "Cannot enqueue writes when not connected (" + state + ").";
            throw new IllegalStateException(string.toString());
        }
        // For a 20-byte payload the message reads "[name] Writing 20 bytes to characteristic
        // <uuid>..", with the device name in the brackets.
        timber.log.Timber.tag("BTDeviceProxy")
                .i(new StringBuilder().append('[').append(device.deviceName).append("] Writing ").append(data.length)
                .append(" bytes to characteristic ").append(characteristic.getUuid())
                .append("..").toString());
    }
}
