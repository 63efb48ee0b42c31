package processing;

/**
 * Writes one telemetry record through the encoder's callback.
 */
public interface Processor {
    void apply(Object value, Object callback);
}
