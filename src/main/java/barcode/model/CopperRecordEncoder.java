package barcode.model;

import processing.Processor;

/**
 * Processor for CopperRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CopperRecordEncoder implements Processor {
    public static final CopperRecordEncoder INSTANCE = new CopperRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
