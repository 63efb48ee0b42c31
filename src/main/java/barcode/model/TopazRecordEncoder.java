package barcode.model;

import processing.Processor;

/**
 * Processor for TopazRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class TopazRecordEncoder implements Processor {
    public static final TopazRecordEncoder INSTANCE = new TopazRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
