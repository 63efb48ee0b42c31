/*
 * Produces a Single that waits until onPeripheral supplies a peripheral, runs SubscribeFunction on
 * it with no callback, and emits Irrelevant once that finishes. As in ReadBytesOperation, the
 * peripheral is held in a BehaviorRelay that starts empty.
 */
package peripheral;

import com.uber.rxcentralble.Irrelevant;
import com.uber.rxcentralble.Peripheral;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import com.jakewharton.rxrelay2.BehaviorRelay;

import ble.scan.Optional;
import ble.scan.PeripheralStreamSource;

/**
 * An operation that calls {@link Peripheral#c} once a peripheral is available.
 */
public class SubscribeOperation implements PeripheralStreamSource<Irrelevant> {
    //region Interface
    @Override
    public Single<Irrelevant> getStream() {
        return result;
    }

    @Override
    public void onPeripheral(Peripheral peripheral) {
        peripheralSubject.accept(new Optional<>(peripheral));
    }
    //endregion Interface

    //region Internal
    public final BehaviorRelay<Optional<Peripheral>> peripheralSubject = BehaviorRelay.createDefault(new Optional<>());

    //region Public
    public final Single<Irrelevant> result;
    //endregion Internal

    //region Interface
    public SubscribeOperation(UUID serviceUuid, UUID characteristicUuid, int timeout) {
        // The first non-empty Optional is unwrapped and taken; share joins subscribers that arrive
        // while the call is pending, and timeout fails each of them after timeout milliseconds.
        result = peripheralSubject
                .filter(Optional::hasValue)
                .map(optional -> optional.value)
                .firstOrError()
                .flatMap(new SubscribeFunction(serviceUuid, characteristicUuid, null))
                .toObservable()
                .share()
                .firstOrError()
                .timeout(timeout, TimeUnit.MILLISECONDS);
    }
    //endregion Interface
}
