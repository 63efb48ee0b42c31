/*
 * A SuppressionStrategy that discards both throwables, recording nothing and never throwing.
 */
package app.pipeline;

public final class NoOpSuppressionStrategy extends SuppressionStrategy {

    @Override
    public final void addSuppressed(Throwable ignored, Throwable ignored2) {
        // intentionally empty
    }
}
