package app.core;

import app.di.DeviceBoltViewModel;
import app.di.DeviceBoltViewModel$Events$Unwrapper;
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
        Observable responses = owner.repository.eventStream.responses.filter(new IdFilter(key));
        DeviceBoltViewModel$Events$Unwrapper unwrapper = DeviceBoltViewModel$Events$Unwrapper.INSTANCE;
        Observable mappedResponses = responses.map(new FunctionMapper(unwrapper, 0)).map(EventResultMapper.INSTANCE);
        // Updates count only when PresentFilter passes. If both streams complete without a match,
        // firstOrError fails instead of waiting.
        Observable updates = owner.repository.eventStream.updates.filter(new IdFilter(key));
        DeviceBoltViewModel$Events$Unwrapper updateUnwrapper = DeviceBoltViewModel$Events$Unwrapper.INSTANCE;
        // The first matching event from either stream decides the lookup
        return Observable.merge(mappedResponses, updates.map(new FunctionMapper(updateUnwrapper, 0)).filter(PresentFilter.INSTANCE).map(ValueMapper.INSTANCE)).firstOrError()
                .flatMap(new LookupFlatMapper(owner, key, limit, role));
    }
}
