/*
 * Maps values for a DeviceBoltViewModel, and the variant fixed at construction selects one of two
 * steps. Variant 0 takes a pair of longs and waits for the gateway's type relay to report the
 * matching first value. It then runs a lookup with both ids and emits Unit. Any other variant
 * turns an optional into a Single. When a value is present, that Single maps the device's first
 * disconnect reason name through SwitchFunction; otherwise it emits the empty optional.
 */
package app.core;

import kotlin.Unit;

import app.di.DeviceBoltViewModel;
import app.di.DeviceInfoViewModel;
import app.di.PairSecondProperty;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class LocationRangeMapper implements Function {
    public final DeviceBoltViewModel owner;
    public final int variant;

    public LocationRangeMapper(DeviceBoltViewModel owner, int i) {
        this.variant = i;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj) {
        Single single;
        switch (this.variant) {
            case 0:
                DeviceBoltViewModel viewModel = this.owner;
                final long location = ((Number) ((Pair) obj).getFirst()).longValue();
                long device = ((Number) ((Pair) obj).getSecond()).longValue();
                // Nothing subscribes here, so the filter, the first match and the lookup run only
                // when the returned Observable is subscribed. firstOrError fails if the relay
                // completes before a match.
                Observable observable = viewModel.bleManager.gateway.typeRelay
                        .filter(new PairValueMatcher(location))
                        .map(new MappingFunction(PairSecondProperty.INSTANCE, 0))
                        .firstOrError()
                        .flatMap(new MergedLookupFunction(viewModel, location, device))
                        .toObservable();
                DeviceInfoViewModel tracker = viewModel.statusTracker;
                // The reconnect signal fires while the stream is being built, before the caller
                // subscribes to it.
                viewModel.reconnectSignal.accept(Unit.INSTANCE);
                // The status tracker sees each lookup result before the value is replaced by Unit.
                observable = observable.doOnNext(new ActionConsumer(tracker, 2)).map(ValueMapper.RETURN_UNIT);
                return observable;
            default:
                DeviceBoltViewModel viewModel2 = this.owner;
                OptionalValue optionalValue = (OptionalValue) obj;
                if (optionalValue.present) {
                    single = viewModel2.bleManager.gateway.device.disconnectReasonNameRelay.firstOrError().map(new SwitchFunction(optionalValue, 0));
                } else {
                    single = Single.just(OptionalValue.EMPTY);
                }
                return single;
        }
    }
}
