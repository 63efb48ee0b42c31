package peripheral;

import com.uber.rxcentralble.Peripheral;

import io.reactivex.functions.Function;

import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.UUID;

import io.reactivex.Single;

import kotlin.Pair;

/**
 * Passes the next chunk of the buffer to {@link Peripheral#a} and then emits the peripheral.
 */
public final class WriteFunction implements Function {
    //region Fields
    public final PeripheralOperation operation;
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    public final ByteBuffer data;
    //endregion Fields

    public WriteFunction(PeripheralOperation operation, UUID serviceUuid, UUID characteristicUuid, ByteBuffer data) {
        this.operation = operation;
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.data = data;
    }

    //region Lifecycle
    @Override
    public final Object apply(Object o) {
        PeripheralOperation operation = this.operation;
        UUID serviceUuid = this.serviceUuid;
        UUID characteristicUuid = this.characteristicUuid;
        ByteBuffer data = this.data;

        Pair event = (Pair) o;

        Objects.requireNonNull(operation);
        Peripheral peripheral = (Peripheral) event.getFirst();

        // The value of b() caps each chunk. With 50 bytes remaining and a cap of 20, this call
        // takes 20 and leaves 30.
        int size = peripheral.b();
        byte[] bytes = null;
        // If the remaining count is at or below the cap, all of it is taken. If nothing remains,
        // bytes stays null and null is passed to a().
        if (size < data.remaining()) {
            bytes = new byte[size];
            data.get(bytes, 0, size);
        } else if (data.hasRemaining()) {
            bytes = new byte[data.remaining()];
            data.get(bytes, 0, data.remaining());
        }

        // event.getFirst() is emitted only after the write completes. If the write fails, the error
        // passes on and nothing is emitted.
        return peripheral.a(serviceUuid, characteristicUuid, bytes)
                .doOnComplete(() -> operation.connectionCount.accept((Integer) event.getSecond() + 1))
                .andThen(Single.just(event.getFirst()));
    }
}
