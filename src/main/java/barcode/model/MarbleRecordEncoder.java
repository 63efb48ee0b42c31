package barcode.model;

import processing.Processor;

/**
 * Processor for MarbleRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class MarbleRecordEncoder implements Processor {
    public static final MarbleRecordEncoder INSTANCE = new MarbleRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
