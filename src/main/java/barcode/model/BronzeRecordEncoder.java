package barcode.model;

import processing.Processor;

/**
 * Processor for BronzeRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class BronzeRecordEncoder implements Processor {
    public static final BronzeRecordEncoder INSTANCE = new BronzeRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
