package ble.scan;

import com.uber.rxcentralble.Peripheral;

import pl.i0_2;

/**
 * Peripherals come in through onPeripheral, and getStream returns the i0_2 of T.
 */
public interface PeripheralStreamSource<T> {
    void onPeripheral(Peripheral peripheral);

    i0_2<T> getStream();
}
