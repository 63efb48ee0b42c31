package barcode.model;

import processing.Processor;

/**
 * Processor for SlateRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SlateRecordEncoder implements Processor {
    public static final SlateRecordEncoder INSTANCE = new SlateRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
