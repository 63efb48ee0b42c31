/*
 * Final class with no fields that overrides equals and hashCode.
 */
package app.pipeline;

public final class HashKeyC {
    @Override
    public final boolean equals(Object other) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
