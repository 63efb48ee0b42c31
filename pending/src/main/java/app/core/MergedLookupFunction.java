package app.core;

import app.di.DeviceBoltViewModel;
import app.di.PairSecondProperty;
import app.di.UserRole2;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

/**
 * Turns a role into a single lookup result for the event id in key.
 */
public final class MergedLookupFunction implements Function {
    public final DeviceBoltViewModel owner;
    public final long key;
    public final long limit;

    public MergedLookupFunction(DeviceBoltViewModel deviceBoltViewModel, long j, long j2) {

        this.owner = deviceBoltViewModel;
        this.key = j;
        this.limit = j2;
    }

    @Override
    public final Object apply(Object obj) {
        DeviceBoltViewModel owner = this.owner;
        long key = this.key;
        long limit = this.limit;
        UserRole2 role = (UserRole2) obj;
        // Both streams are filtered to events whose id matches key, so events for other ids never
        // decide the lookup.
        // The session's end (its duration, -1 when it failed) and its error message, as
        // TimestampConsumer and SessionStateConsumer publish them, are read on the gateway.
        Observable responses = owner.bleManager.gateway.durationRelay.filter(new PairValueMatcher(key));
        MappingFunction unwrapper = new MappingFunction(PairSecondProperty.INSTANCE, 0);
        Observable mappedResponses = responses.map(unwrapper).map(Either.First::new);
        // Errors count only when they carry a message. If both streams complete without a match,
        // firstOrError fails instead of waiting.
        Observable updates = owner.bleManager.gateway.errorRelay.filter(new PairValueMatcher(key));
        MappingFunction updateUnwrapper = new MappingFunction(PairSecondProperty.INSTANCE, 0);
        // The first matching event from either stream decides the lookup, which StreamMapper
        // turns into the session's report.
        return Observable.merge(mappedResponses, updates.filter(pair -> ((kotlin.Pair) pair).getSecond() != null).map(updateUnwrapper).map(Either.Second::new)).firstOrError()
                .flatMap(new StreamMapper(owner, key, limit, role));
    }
}
