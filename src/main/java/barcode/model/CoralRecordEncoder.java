package barcode.model;

import processing.Processor;

/**
 * Processor for CoralRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CoralRecordEncoder implements Processor {
    public static final CoralRecordEncoder INSTANCE = new CoralRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
