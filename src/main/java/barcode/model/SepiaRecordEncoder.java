package barcode.model;

import processing.Processor;

/**
 * Processor for SepiaRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SepiaRecordEncoder implements Processor {
    public static final SepiaRecordEncoder INSTANCE = new SepiaRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
