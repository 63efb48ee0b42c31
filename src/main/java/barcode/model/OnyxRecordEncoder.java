package barcode.model;

import processing.Processor;

/**
 * Processor for OnyxRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class OnyxRecordEncoder implements Processor {
    public static final OnyxRecordEncoder INSTANCE = new OnyxRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
