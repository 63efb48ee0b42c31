/*
 * Maps an optional Locations2 to an optional result about whether any device in any of its
 * locations has an ownerName equal to name. An empty input yields EMPTY without searching.
 */
package app.core;

import app.di.DeviceInfo;
import app.di.ListFieldSelector;
import app.di.Locations2;

import io.reactivex.rxjava3.functions.Function;

import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class MatchNameFunction<T, R> implements Function {
    public final String name;

    @Override
    public final Object apply(Object object) {
        OptionalValue optional = (OptionalValue)object;
        if(optional.present) {
            Object locations = optional.value;
            Intrinsics.checkNotNull(locations);
            // The devices of every location are flattened in order, so the search stops at the
            // first match in any location.
            Sequence devices = SequencesKt.flatMap(CollectionsKt.asSequence(((Locations2)locations).locations), (Function1) ListFieldSelector.INSTANCE);
            Iterator iterator = devices.iterator();
            // First device whose name matches, or null.
            Object match = null;
            while(iterator.hasNext()) {
                Object candidate = iterator.next();
                // areEqual treats two nulls as equal, so a null name matches a device with no
                // owner name.
                if(Intrinsics.areEqual(((DeviceInfo)candidate).ownerName, this.name)) {
                    match = candidate;
                    break;
                }
            }
            // The value passed on is whether a match was found, not the matched device.
            return OptionalValue.ofNullable(match != null);
        }
        return OptionalValue.EMPTY;
    }

    public MatchNameFunction(String name) {
        this.name = name;
    }
}
