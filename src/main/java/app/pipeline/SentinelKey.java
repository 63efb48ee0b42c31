/*
 * A field-less final class whose only declared members override equals and hashCode.
 */
package app.pipeline;

public final class SentinelKey {

    @Override
    public final boolean equals(Object obj) {
        throw null;
    }

    @Override
    public final int hashCode() {
        throw null;
    }
}
