package barcode.model;

import processing.Processor;

/**
 * Processor for BasaltRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class BasaltRecordEncoder implements Processor {
    public static final BasaltRecordEncoder INSTANCE = new BasaltRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
