/*
 * Maps a Pair(Long, Integer) to a Single of a Sextuple that describes a timed request, first
 * resetting the store's retry count. A request id of -1 makes it wait for the first gateway error
 * entry matching startTime and build the result from that entry through RecordFactory. Any other
 * id, null included, yields the Sextuple at once with a null last element.
 */
package app.core;

import app.di.DeviceBoltViewModel;
import app.di.PairSecondProperty;
import app.di.UserRole2;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class TimedRequestMapper implements Function {
    public final DeviceBoltViewModel store;
    public final Long requestId;
    public final long startTime;
    public final long timeout;
    public final UserRole2 session;

    public TimedRequestMapper(final DeviceBoltViewModel store, final Long requestId, final long startTime, final long timeout, final UserRole2 session) {
        this.store = store;
        this.requestId = requestId;
        this.startTime = startTime;
        this.timeout = timeout;
        this.session = session;
    }

    @Override
    public final Object apply(final Object p0) {
        final DeviceBoltViewModel store = this.store;
        final Long requestId = this.requestId;
        final long startTime = this.startTime;
        final long timeout = this.timeout;
        final UserRole2 session = this.session;
        final Pair pair = (Pair) p0;
        final Long firstValue = (Long) pair.getFirst();
        final Integer secondValue = (Integer) pair.getSecond();
        // The reset happens on every apply, before either branch runs.
        store.getRetryCount().accept(0);
        Single map;
        // A null id fails the first test, so it takes the immediate branch.
        if (requestId != null && (long) requestId == -1L) {
            // firstOrError turns a relay that completes without a matching entry into an error
            // instead of an empty result.
            map = store.bleManager.gateway.errorRelay.filter(new PairValueMatcher(startTime)).map(new MappingFunction(PairSecondProperty.INSTANCE, 0)).firstOrError().map(new RecordFactory(timeout, requestId, session, secondValue));
        } else {
            map = Single.just(new Sextuple<>(timeout, requestId, firstValue, session, secondValue, null));
        }
        return map;
    }
}
