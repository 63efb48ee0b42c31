package barcode.model;

import processing.Processor;

/**
 * Processor for SableRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SableRecordEncoder implements Processor {
    public static final SableRecordEncoder INSTANCE = new SableRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
