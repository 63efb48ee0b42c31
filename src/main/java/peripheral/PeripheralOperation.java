/*
 * Builds one Single that waits for a peripheral, writes the data buffer to it in consecutive
 * chunks, then emits Irrelevant.INSTANCE cast to T. onPeripheral feeds peripheralSubject;
 * WriteFunction takes each chunk and raises connectionCount after it, and RewindConsumer rewinds
 * the buffer and resets the count on subscribe.
 */
package peripheral;

import com.uber.rxcentralble.Peripheral;

import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import io.reactivex.Single;

import com.jakewharton.rxrelay2.BehaviorRelay;

import ble.scan.Mapper;
import ble.scan.Optional;
import ble.scan.PeripheralStreamSource;

/**
 * An operation which is performed once for one peripheral.
 */
public abstract class PeripheralOperation<T> implements PeripheralStreamSource<T> {
    //region Internal
    public final BehaviorRelay<Integer> connectionCount = BehaviorRelay.createDefault(0);
    public final BehaviorRelay<Optional<Peripheral>> peripheralSubject = BehaviorRelay.createDefault(new Optional<>());
    //endregion Internal

    //region Public
    public final Single<T> result;
    //endregion Public

    //region Interface
    @Override
    public Single<T> getStream() {
        return result;
    }

    @Override
    public void onPeripheral(Peripheral peripheral) {
        peripheralSubject.accept(new Optional<>(peripheral));
    }

    public PeripheralOperation(UUID serviceUuid, UUID characteristicUuid, byte[] data, int timeout) {
        ByteBuffer buffer = ByteBuffer.wrap(data);
        // If peripheral.b() returns 20 and 45 bytes remain, range emits ceil(2.25) = 3 indices;
        // zip pairs each with a connectionCount value, which WriteFunction raises after each
        // completed write, so chunks go out one at a time. Empty data gives zero indices and
        // lastOrError fails. share lets concurrent subscribers reuse one run, and timeout fails
        // each after timeout milliseconds.
        result = peripheralSubject.filter(Optional::hasValue)
                .map(Mapper.peripheralMapper)
                .firstOrError()
                .flatMapObservable(peripheral -> io.reactivex.Observable.range(0, (int) Math.ceil((double) buffer.remaining() / ((Peripheral) peripheral).b())).map(index -> peripheral))
                .zipWith(connectionCount, kotlin.Pair::new)
                .flatMapSingle(new WriteFunction(this, serviceUuid, characteristicUuid, buffer))
                .lastOrError()
                .doOnSubscribe(new RewindConsumer(this, buffer))
                .map(written -> (T) com.uber.rxcentralble.Irrelevant.INSTANCE)
                .toObservable()
                .share()
                .firstOrError()
                .timeout(timeout, TimeUnit.MILLISECONDS);
    }
    //endregion Interface
}
