/*
 * Turns a collection of Advertisement values into a list of at most limit of them, kept in
 * collection order. An entry is kept only when DeviceUuidMatcher, built for the first entry's
 * device UUID, accepts it.
 */
package app.core;

import app.di.Advertisement;
import app.di.DeviceUuidMatcher;

import io.reactivex.rxjava3.functions.Function;

import java.util.Collection;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

public final class UuidSequenceFunction implements Function {
    public final int limit;

    public UuidSequenceFunction(int limit) {
        this.limit = limit;
    }

    @Override
    public final Object apply(Object obj) {
        int count = limit;
        Collection collection = (Collection) obj;
        // Keeps at most count entries that share the UUID of the first one.
        UUID uuid = ((Advertisement) CollectionsKt.first(collection)).deviceUuid;
        return SequencesKt.toList(SequencesKt.take(SequencesKt.filter(
                CollectionsKt.asSequence(collection), new DeviceUuidMatcher(uuid)), count));
    }
}
