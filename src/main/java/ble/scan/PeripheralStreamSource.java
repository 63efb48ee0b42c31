/*
 * Contract that takes in Peripheral objects and exposes a Single stream.
 */
package ble.scan;

import com.uber.rxcentralble.Peripheral;

import io.reactivex.Single;

public interface PeripheralStreamSource<T> {
    void onPeripheral(Peripheral peripheral);

    Single<T> getStream();
}
