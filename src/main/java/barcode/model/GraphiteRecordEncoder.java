package barcode.model;

import processing.Processor;

/**
 * Processor for GraphiteRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class GraphiteRecordEncoder implements Processor {
    public static final GraphiteRecordEncoder INSTANCE = new GraphiteRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
