/*
 * Reads a Kotlin property from its input through the stored KProperty1, with kind choosing the
 * casts: kind 0 reads a DeviceInfo, 1 a DeviceSummary, 2 a ServiceRegistry and any other kind a
 * Pair; only kind 2 yields a Map, the rest byte arrays.
 */
package app.core;

import app.di.DeviceInfo;
import app.di.DeviceSummary;

import io.reactivex.rxjava3.functions.Function;

import java.util.Map;

import kotlin.Pair;
import kotlin.reflect.KProperty1;

public final class BytesMapper implements Function {
    public final int kind;
    public final KProperty1 mapper;

    public BytesMapper(KProperty1 function, int i) {
        this.kind = i;
        this.mapper = function;
    }

    @Override
    public final Object apply(Object t) {
        switch (this.kind) {
            case 0:
                return (byte[]) this.mapper.invoke((DeviceInfo) t);
            case 1:
                return (byte[]) this.mapper.invoke((DeviceSummary) t);
            case 2:
                return (Map) this.mapper.invoke((ServiceRegistry) t);
            default:
                return (byte[]) this.mapper.invoke((Pair) t);
        }
    }
}
