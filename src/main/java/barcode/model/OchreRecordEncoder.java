package barcode.model;

import processing.Processor;

/**
 * Processor for OchreRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class OchreRecordEncoder implements Processor {
    public static final OchreRecordEncoder INSTANCE = new OchreRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
