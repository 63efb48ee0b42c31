package barcode.model;

import processing.Processor;

/**
 * Processor for AgateRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class AgateRecordEncoder implements Processor {
    public static final AgateRecordEncoder INSTANCE = new AgateRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
