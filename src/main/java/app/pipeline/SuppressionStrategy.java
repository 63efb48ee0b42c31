package app.pipeline;

/**
 * How an exception thrown while closing is kept with the one that was already thrown.
 */
public abstract class SuppressionStrategy {
    public abstract void addSuppressed(Throwable exception, Throwable suppressed);
}
