package app.core;

import app.di.DeviceInfo;
import app.di.ListFieldSelector;
import app.di.Locations2;

import io.reactivex.rxjava3.functions.Function;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt___SequencesKt;

import sequences.FlatSequence;
import sequences.FlatSequenceIterator;

public final class MatchNameFunction<T, R> implements Function {
    public final String name;

    @Override
    public final Object apply(Object object) {
        OptionalValue optional = (OptionalValue)object;
        // An absent input gives EMPTY without searching.
        if(optional.present) {
            Object locations = optional.value;
            Intrinsics.checkNotNull(locations);
            FlatSequence devices = (FlatSequence)SequencesKt___SequencesKt.i3(CollectionsKt___CollectionsKt.f2(((Locations2)locations).locations), ListFieldSelector.INSTANCE);
            FlatSequenceIterator iterator = new FlatSequenceIterator(devices);
            // First device whose name matches, or null.
            Object match = null;
            while(iterator.hasMore()) {
                Object candidate = iterator.next();
                // The comparison is null-safe, so a null name matches a device whose name is null.
                if(Intrinsics.areEqual(((DeviceInfo)candidate).name, this.name)) {
                    match = candidate;
                    break;
                }
            }
            // The wrapped value is whether a match was found, not the matching device.
            return OptionalValue.ofNullable(match != null);
        }
        return OptionalValue.EMPTY;
    }

    public MatchNameFunction(String name) {
        this.name = name;
    }
}
