/*
 * Receives notification data for one characteristic of one proxied BLE device. It logs the byte
 * count and characteristic UUID at verbose level under the device name. It then forwards a
 * (characteristic, bytes) pair to the proxy's notificationRelay, so subscribers can tell which
 * characteristic the bytes came from.
 */
package app.core;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import app.di.BleDeviceProxy;

import no.nordicsemi.android.ble.callback.DataReceivedCallback;

import kotlin.Pair;

import logging.Logger;

import no.nordicsemi.android.ble.data.Data;

public final class CharacteristicDataCallback implements DataReceivedCallback {
    public final BleDeviceProxy proxy;

    public final BluetoothGattCharacteristic characteristic;

    public CharacteristicDataCallback(BleDeviceProxy bleDeviceProxy,
                                      BluetoothGattCharacteristic bluetoothGattCharacteristic) {
        proxy = bleDeviceProxy;
        characteristic = bluetoothGattCharacteristic;
    }

    @Override
    public final void onDataReceived(BluetoothDevice bluetoothDevice, Data data) {
        BleDeviceProxy bleDeviceProxy = proxy;
        BluetoothGattCharacteristic bluetoothGattCharacteristic = characteristic;
        Logger.tag("BTDeviceProxy").verbose(new StringBuilder().append('[').append(bleDeviceProxy.deviceName).append("] Received ").append(data.size()).append(" bytes for characteristic ").append(bluetoothGattCharacteristic.getUuid()).toString());
        byte[] value = data.getValue();
        // A null value is still counted in the log line above but is never forwarded, so the relay
        // only receives non-null arrays.
        if (value == null) {
            return;
        }
        bleDeviceProxy.notificationRelay.accept(new Pair(bluetoothGattCharacteristic, value));
    }
}
