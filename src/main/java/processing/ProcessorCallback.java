package processing;

/**
 * The encoder's output that a {@link Processor} writes a record's fields to.
 */
public interface ProcessorCallback {
}
