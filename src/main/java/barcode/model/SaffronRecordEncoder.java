package barcode.model;

import processing.Processor;

/**
 * Processor for SaffronRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SaffronRecordEncoder implements Processor {
    public static final SaffronRecordEncoder INSTANCE = new SaffronRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
