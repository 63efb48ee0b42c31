package barcode.model;

import processing.Processor;

/**
 * Processor for CobaltRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CobaltRecordEncoder implements Processor {
    public static final CobaltRecordEncoder INSTANCE = new CobaltRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
