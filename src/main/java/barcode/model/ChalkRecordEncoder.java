package barcode.model;

import processing.Processor;

/**
 * Processor for ChalkRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ChalkRecordEncoder implements Processor {
    public static final ChalkRecordEncoder INSTANCE = new ChalkRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
