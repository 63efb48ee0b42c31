/*
 * Holder whose no-argument constructor leaves value null, while the other constructor rejects
 * null.
 */
package ble.scan;

import java.util.Objects;

public class Optional<T> {
    public T value;

    public Optional() {
        value = null;
    }

    public Optional(T value) {
        this.value = Objects.requireNonNull(value);
    }
    public boolean hasValue() {
        return value != null;
    }
}
