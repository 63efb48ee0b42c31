package barcode.model;

import processing.Processor;

/**
 * Processor for PearlRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class PearlRecordEncoder implements Processor {
    public static final PearlRecordEncoder INSTANCE = new PearlRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
