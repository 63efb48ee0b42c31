package barcode.model;

import processing.Processor;

/**
 * Processor for IronRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class IronRecordEncoder implements Processor {
    public static final IronRecordEncoder INSTANCE = new IronRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
