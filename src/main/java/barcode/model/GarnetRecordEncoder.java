package barcode.model;

import processing.Processor;

/**
 * Processor for GarnetRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class GarnetRecordEncoder implements Processor {
    public static final GarnetRecordEncoder INSTANCE = new GarnetRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
