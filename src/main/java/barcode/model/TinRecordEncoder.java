package barcode.model;

import processing.Processor;

/**
 * Processor for TinRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class TinRecordEncoder implements Processor {
    public static final TinRecordEncoder INSTANCE = new TinRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
