/*
 * Accessors for one scan result: its device, record, platform ScanResult (annotated for API 21)
 * and an untyped advertisement object.
 */
package ble.scan;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

public interface ScanResultInfo {
    BluetoothDevice getDevice();

    ScanRecord getScanRecord();

    @TargetApi(21)
    ScanResult getScanResult();

    Object getAdvertisement();
}
