package barcode.model;

import processing.Processor;

/**
 * Processor for NickelRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class NickelRecordEncoder implements Processor {
    public static final NickelRecordEncoder INSTANCE = new NickelRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
