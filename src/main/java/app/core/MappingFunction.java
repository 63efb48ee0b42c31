/*
 * Adapts a Kotlin property reference into an RxJava Function. The property is invoked on the input
 * in every case, and kind only picks the casts applied to the input and the result. An input or
 * result of the wrong type fails with ClassCastException.
 */
package app.core;

import android.bluetooth.BluetoothDevice;

import app.di.Version;
import app.di.FirmwareInfo2;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.Map;

import kotlin.Pair;

public final class MappingFunction implements Function {
    public final int kind;
    public final kotlin.reflect.KProperty1 mapper;

    public MappingFunction(final kotlin.reflect.KProperty1 property, final int kind) {
        this.kind = kind;
        this.mapper = property;
    }

    @Override
    public final Object apply(Object o) {
        // Kind 3 and the default case do the same thing, so any kind above 4 also maps a Map to a
        // Collection.
        switch (this.kind) {
            case 0:
                // StreamMapper uses this kind with PairSecondProperty on the pairs that come from
                // its relays.
                return this.mapper.invoke((Pair) o);
            case 1: {
                kotlin.jvm.functions.Function1 function = this.mapper;
                OptionalValue value = (OptionalValue) o;
                return (Boolean) function.invoke(value);
            }
            case 2: {
                kotlin.jvm.functions.Function1 function = this.mapper;
                ScannedDeviceInfo device = (ScannedDeviceInfo) o;
                return (BluetoothDevice) function.invoke(device);
            }
            case 3:
                return (Collection) this.mapper.invoke((Map) o);
            case 4:
                return (Version) this.mapper.invoke((FirmwareInfo2) o);
            default:
                return (Collection) this.mapper.invoke((Map) o);
        }
    }
}
