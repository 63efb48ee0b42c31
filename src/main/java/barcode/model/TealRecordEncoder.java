package barcode.model;

import processing.Processor;

/**
 * Processor for TealRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class TealRecordEncoder implements Processor {
    public static final TealRecordEncoder INSTANCE = new TealRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
