package barcode.model;

import processing.Processor;

/**
 * Processor for CyanRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CyanRecordEncoder implements Processor {
    public static final CyanRecordEncoder INSTANCE = new CyanRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
