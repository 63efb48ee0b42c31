/*
 * Serves as the flatMap step of SubscribeOperation, turning the peripheral it receives into a
 * Single that finishes once the call on it has completed.
 */
package peripheral;

import com.uber.rxcentralble.Irrelevant;
import com.uber.rxcentralble.Peripheral;

import io.reactivex.functions.Function;

import java.util.UUID;

import io.reactivex.Single;

/**
 * Calls {@link Peripheral#c} and emits {@link Irrelevant} when it completes.
 *
 * @see Peripheral#c(UUID, UUID, Peripheral.b_2)
 */
public final class SubscribeFunction implements Function {
    //region Fields
    public final UUID serviceUuid;
    public final UUID characteristicUuid;
    /**
     * May be null; SubscribeOperation passes null here, and it is handed to c unchanged.
     */
    public final Peripheral.b_2 callback;
    //endregion Fields

    public SubscribeFunction(UUID serviceUuid, UUID characteristicUuid, Peripheral.b_2 callback) {
        this.serviceUuid = serviceUuid;
        this.characteristicUuid = characteristicUuid;
        this.callback = callback;
    }

    //region Lifecycle
    @Override
    public final Object apply(Object o) {
        UUID serviceUuid = this.serviceUuid;
        UUID characteristicUuid = this.characteristicUuid;
        Peripheral.b_2 callback = this.callback;
        Peripheral peripheral = (Peripheral) o;
        // If the call's stream fails, the error passes on and Irrelevant is never emitted.
        return peripheral.c(serviceUuid, characteristicUuid, callback)
                .andThen(Single.just(Irrelevant.INSTANCE));
    }
}
