/*
 * Maps a (counter, optional credentials) pair to a Single of an Octuple session record built with
 * this instance's timestamp and page index. When credentials are present, the record is ready
 * immediately with both credential strings. Otherwise the function waits for the device's next
 * disconnect time. It combines that time with the disconnect reason relays and the reconnect and
 * disconnect retry counts, and SessionStateMapper builds the record from them.
 */
package app.core;

import app.di.BleDeviceProxy;
import app.di.DeviceBoltViewModel;

import com.jakewharton.rxrelay3.BehaviorRelay;
import com.jakewharton.rxrelay3.PublishRelay;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class PassFetchFunction implements Function {
    public final DeviceBoltViewModel passService;
    public final long timestamp;
    public final int pageIndex;

    public PassFetchFunction(DeviceBoltViewModel deviceBoltViewModel, long timestamp, int pageIndex) {
        this.passService = deviceBoltViewModel;
        this.timestamp = timestamp;
        this.pageIndex = pageIndex;
    }

    @Override
    public final Object apply(Object obj) {
        Pair pair = (Pair) obj;
        Long counter = (Long) pair.getFirst();
        OptionalValue maybe = (OptionalValue) pair.getSecond();
        OptionalValue just;
        // The present branch fills the remaining slots with -1 and two zeros.
        if (maybe.present) {
            Object value = maybe.value;
            kotlin.jvm.internal.Intrinsics.checkNotNull(value);
            Pair credentials = (Pair) value;
            String first = (String) credentials.getFirst();
            String second = (String) credentials.getSecond();
            just = OptionalValue.of(Single.just(new Octuple<>(this.timestamp, counter, -1L, this.pageIndex, first, second, 0, 0)));
        } else {
            just = OptionalValue.EMPTY;
        }
        Single single = (Single) just.value;

        // A null Single here means the credentials were absent.
        if (single == null) {
            // firstOrError takes only the next disconnect time and errors if that stream completes
            // without one.
            Single firstOrError = this.passService.bleManager.gateway.device.disconnectTimes.firstOrError();
            BleDeviceProxy bleDeviceProxy = this.passService.bleManager.gateway.device;
            PublishRelay publishRelay = bleDeviceProxy.disconnectReasonRelay;
            PublishRelay publishRelay2 = bleDeviceProxy.disconnectReasonNameRelay;
            BehaviorRelay behaviorRelay = this.passService.reconnectRetries;
            BehaviorRelay behaviorRelay2 = this.passService.disconnectRetries;
            single = firstOrError.flatMap(new CombineLatestFunction(publishRelay, publishRelay2, behaviorRelay, behaviorRelay2)).map(new SessionStateMapper(this.passService, this.timestamp, counter, this.pageIndex));
        }

        return single;
    }
}
