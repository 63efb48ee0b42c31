package barcode.model;

import processing.Processor;

/**
 * Processor for CinnabarRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CinnabarRecordEncoder implements Processor {
    public static final CinnabarRecordEncoder INSTANCE = new CinnabarRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
