package barcode.model;

import processing.Processor;

/**
 * Processor for LimestoneRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class LimestoneRecordEncoder implements Processor {
    public static final LimestoneRecordEncoder INSTANCE = new LimestoneRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
