package barcode.model;

import processing.Processor;

/**
 * Processor for IvoryRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class IvoryRecordEncoder implements Processor {
    public static final IvoryRecordEncoder INSTANCE = new IvoryRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
