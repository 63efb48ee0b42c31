/*
 * Wraps a possibly null value, and presence is fixed at construction as value != null. ofNullable
 * returns the shared EMPTY for null, get throws when the wrapper is empty, and equality and
 * hashing depend only on the value.
 */
package app.core;

import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class OptionalValue<T> {
    public static final Companion Companion = new Companion();
    /**
     * NULL_VALUE is a null reference, while EMPTY is the empty wrapper.
     */
    public static final OptionalValue NULL_VALUE = null;
    public static final OptionalValue EMPTY = new OptionalValue<>(null);
    public final T value;
    public final boolean present;

    public OptionalValue(T value) {
        this.value = value;
        this.present = value != null;
    }

    public static final OptionalValue ofNullable(Object value) {
        OptionalValue optional;
        if (value == null) {
            optional = null;
        } else {
            optional = new OptionalValue<>(value);
        }
        // optional is null only when value was null, so in that case the result is EMPTY.
        return optional == null ? EMPTY:optional;
    }

    /**
     * Unlike ofNullable, of(null) builds a new empty wrapper, which still equals EMPTY.
     */
    public static <T> OptionalValue<T> of(T value) {
        return new OptionalValue<>(value);
    }

    public final boolean isPresent() {
        return this.present;
    }

    public final T get() {
        if (this.value == null) {
            throw new NoSuchElementException("No value present");
        }
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OptionalValue)) {
            return false;
        }
        OptionalValue that = (OptionalValue) other;
        // Values are compared null-safely with equals; present follows from the value, so it is
        // not compared.
        if (!Intrinsics.areEqual(this.value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        T value = this.value;
        return value == null ? 0:value.hashCode();
    }

    @Override
    public String toString() {
        return SettingsHelper.startBuilder("Optional(value=").append(this.value).append(')').toString();
    }

    /** The holder the callers name for the static factories. */
    public static final class Companion {
    }
}
