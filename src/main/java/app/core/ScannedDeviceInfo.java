/*
 * Snapshot of one Bluetooth scan result: a name, the device, a signal strength, service data keyed
 * by UUID and a timestamp. The values are stored as given.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

import java.util.Date;
import java.util.Map;
import java.util.UUID;

public final class ScannedDeviceInfo {
    public final String name;
    public final BluetoothDevice device;
    /**
     * Boxed, so it may be null.
     */
    public final Integer rssi;
    public final Map<UUID, byte[]> serviceData;
    public final Date timestamp;

    public ScannedDeviceInfo(String str, BluetoothDevice bluetoothDevice, Integer num, Map<UUID, byte[]> map, Date date) {
        this.name = str;
        this.device = bluetoothDevice;
        this.rssi = num;
        this.serviceData = map;
        this.timestamp = date;
    }
}
