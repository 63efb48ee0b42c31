package peripheral;

import io.reactivex.functions.Consumer;

import java.nio.ByteBuffer;
import java.util.Objects;

import io.reactivex.disposables.Disposable;

/**
 * Sets the read position of the given {@link ByteBuffer} back to the start and resets the
 * operation's counter to zero.
 */
public final class RewindConsumer implements Consumer {

    //region Fields
    public final PeripheralOperation operation;
    public final ByteBuffer buffer;
    //endregion Fields


    public RewindConsumer(PeripheralOperation operation, ByteBuffer buffer) {
        this.operation = operation;
        this.buffer = buffer;
    }

    //region Lifecycle
    @Override
    public final void accept(Object o) {
        PeripheralOperation operation = this.operation;
        ByteBuffer buffer = this.buffer;

        Disposable event = (Disposable) o;

        Objects.requireNonNull(operation);
        // This runs on each subscription. The buffer goes back to position zero and the counter to
        // 0, so a new run writes every byte from the start again.
        buffer.rewind();
        operation.connectionCount.accept(0);
    }
}
