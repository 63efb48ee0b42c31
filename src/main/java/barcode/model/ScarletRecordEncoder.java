package barcode.model;

import processing.Processor;

/**
 * Processor for ScarletRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ScarletRecordEncoder implements Processor {
    public static final ScarletRecordEncoder INSTANCE = new ScarletRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
