package barcode.model;

import processing.Processor;

/**
 * Processor for KhakiRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class KhakiRecordEncoder implements Processor {
    public static final KhakiRecordEncoder INSTANCE = new KhakiRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
