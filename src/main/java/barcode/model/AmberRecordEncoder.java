package barcode.model;

import processing.Processor;

/**
 * Processor for AmberRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class AmberRecordEncoder implements Processor {
    public static final AmberRecordEncoder INSTANCE = new AmberRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
