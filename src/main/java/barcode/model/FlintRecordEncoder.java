package barcode.model;

import processing.Processor;

/**
 * Processor for FlintRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class FlintRecordEncoder implements Processor {
    public static final FlintRecordEncoder INSTANCE = new FlintRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
