package barcode.model;

import processing.Processor;

/**
 * Processor for OliveRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class OliveRecordEncoder implements Processor {
    public static final OliveRecordEncoder INSTANCE = new OliveRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
