package barcode.model;

import processing.Processor;

/**
 * Processor for GoldRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class GoldRecordEncoder implements Processor {
    public static final GoldRecordEncoder INSTANCE = new GoldRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
