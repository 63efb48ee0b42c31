package barcode.model;

import processing.Processor;

/**
 * Processor for ZincRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ZincRecordEncoder implements Processor {
    public static final ZincRecordEncoder INSTANCE = new ZincRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
