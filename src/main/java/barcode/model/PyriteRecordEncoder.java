package barcode.model;

import processing.Processor;

/**
 * Processor for PyriteRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class PyriteRecordEncoder implements Processor {
    public static final PyriteRecordEncoder INSTANCE = new PyriteRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
