package barcode.model;

import processing.Processor;

/**
 * Processor for SandstoneRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SandstoneRecordEncoder implements Processor {
    public static final SandstoneRecordEncoder INSTANCE = new SandstoneRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
