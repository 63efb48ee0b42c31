/*
 * Produces a Single that waits until onPeripheral supplies a peripheral, then emits what
 * ReadFunction returns for the given service and characteristic UUIDs.
 */
package peripheral;

import com.uber.rxcentralble.Peripheral;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import com.jakewharton.rxrelay2.BehaviorRelay;

import ble.scan.Optional;
import ble.scan.PeripheralStreamSource;

/**
 * An operation that reads bytes once a peripheral is available.
 */
public class ReadBytesOperation implements PeripheralStreamSource<byte[]> {
    //region Interface
    @Override
    public final Single<byte[]> getStream() {
        return result;
    }

    @Override
    public void onPeripheral(Peripheral peripheral) {
        // The relay keeps only the latest value and the stream takes the first non-empty one, so
        // later peripherals are ignored by a run already in progress.
        peripheralSubject.accept(new Optional<>(peripheral));
    }
    //endregion Interface

    //region Internal
    public final BehaviorRelay<Optional<Peripheral>> peripheralSubject = BehaviorRelay.createDefault(new Optional<>());
    //endregion Internal

    //region Public
    public final Single<byte[]> result;
    //endregion Public

    //region Interface
    public ReadBytesOperation(UUID serviceUuid, UUID characteristicUuid, int timeout) {
        // share lets subscribers that arrive while a run is pending wait on the same read, and
        // timeout fails each one with a TimeoutException after timeout milliseconds.
        result = peripheralSubject
                .filter(Optional::hasValue)
                .map(PeripheralExtractor.INSTANCE)
                .firstOrError()
                .flatMap(new ReadFunction(serviceUuid, characteristicUuid))
                .toObservable()
                .share()
                .firstOrError()
                .timeout(timeout, TimeUnit.MILLISECONDS);
    }
    //endregion Interface
}
