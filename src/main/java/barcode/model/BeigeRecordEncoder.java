package barcode.model;

import processing.Processor;

/**
 * Processor for BeigeRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class BeigeRecordEncoder implements Processor {
    public static final BeigeRecordEncoder INSTANCE = new BeigeRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
