package peripheral;

import com.uber.rxcentralble.Irrelevant;

import java.util.UUID;

/**
 * A chunked write operation that emits {@link Irrelevant}.
 */
public class WriteOperation extends PeripheralOperation<Irrelevant> {

    /**
     * Chunking, rewinding and the timeout all come from PeripheralOperation. This class only fixes
     * the result type.
     */
    public WriteOperation(UUID serviceUuid, UUID characteristicUuid, byte[] data, int timeout) {
        super(serviceUuid, characteristicUuid, data, timeout);
    }
}
