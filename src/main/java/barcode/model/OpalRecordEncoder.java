package barcode.model;

import processing.Processor;

/**
 * Processor for OpalRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class OpalRecordEncoder implements Processor {
    public static final OpalRecordEncoder INSTANCE = new OpalRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
