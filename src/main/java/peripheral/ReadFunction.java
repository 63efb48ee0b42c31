/*
 * Serves as the flatMap step of ReadBytesOperation, turning the peripheral it is handed into the
 * Single that operation emits.
 */
package peripheral;

import com.uber.rxcentralble.Peripheral;

import io.reactivex.functions.Function;

import java.util.UUID;

/**
 * Calls {@link Peripheral#d} with the given UUIDs.
 */
public final class ReadFunction implements Function {
    //region Fields
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    //endregion Fields

    public ReadFunction(UUID serviceUuid, UUID characteristicUuid) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
    }

    //region Lifecycle
    @Override
    public final Object apply(Object o) {
        UUID serviceUuid = this.serviceUuid;
        UUID characteristicUuid = this.characteristicUuid;
        // Any input that is not a Peripheral throws ClassCastException here, which Rx passes on as
        // the stream's error.
        Peripheral peripheral = (Peripheral) o;
        return peripheral.d(serviceUuid, characteristicUuid);
    }
}
