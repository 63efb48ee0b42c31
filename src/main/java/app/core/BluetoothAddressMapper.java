/*
 * Maps an optional Bluetooth device to an optional address. A present device yields its address,
 * or EMPTY if that address is null, and an empty input yields EMPTY.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

import io.reactivex.rxjava3.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothAddressMapper<T, R> implements Function {
    @Override
    public Object apply(Object value) {
        OptionalValue deviceOpt = (OptionalValue) value;
        if (deviceOpt.isPresent()) {
            Object device = deviceOpt.value;
            Intrinsics.checkNotNull(device);
            return OptionalValue.ofNullable(((BluetoothDevice) device).getAddress());
        }
        return OptionalValue.EMPTY;
    }
}
