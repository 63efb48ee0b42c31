package barcode.model;

import processing.Processor;

/**
 * Processor for TaupeRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class TaupeRecordEncoder implements Processor {
    public static final TaupeRecordEncoder INSTANCE = new TaupeRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
