/*
 * Rx map step that unwraps an Optional to the Peripheral in its value field; other inputs throw
 * ClassCastException.
 */
package peripheral;

import com.uber.rxcentralble.Peripheral;

import io.reactivex.functions.Function;

import ble.scan.Optional;

public final class PeripheralExtractor implements Function {
    public static final PeripheralExtractor INSTANCE = new PeripheralExtractor();

    @Override
    public final Object apply(Object o) {
        return (Peripheral) ((Optional) o).value;
    }
}
