/*
 * Rx mapping function that reads one Kotlin property from the item. Kind 0 reads a UUID from a
 * DeviceInfo; any other kind reads a byte array from a ServiceRegistry.ServiceEntry.
 */
package app.core;

import app.di.DeviceInfo;

import io.reactivex.rxjava3.functions.Function;

import java.util.UUID;

import kotlin.reflect.KProperty1;

public final class ByteConverterFunction implements Function {
    public final int kind;
    public final KProperty1 converter;

    public ByteConverterFunction(KProperty1 converter, int kind) {
        this.kind = kind;
        this.converter = converter;
    }

    @Override
    public final Object apply(Object object) {
        switch(this.kind) {
            case 0: {
                // The cast must match the property's owner type, or a ClassCastException is thrown
                // when the item arrives.
                return (UUID)this.converter.invoke(((DeviceInfo)object));
            }
            case 1: {
                return (byte[])this.converter.invoke(((ServiceRegistry.ServiceEntry)object));
            }
            default: {
                return (byte[])this.converter.invoke(((ServiceRegistry.ServiceEntry)object));
            }
        }
    }
}
