package barcode.model;

import processing.Processor;

/**
 * Processor for ShaleRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ShaleRecordEncoder implements Processor {
    public static final ShaleRecordEncoder INSTANCE = new ShaleRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
