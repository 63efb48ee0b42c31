package barcode.model;

import processing.Processor;

/**
 * Processor for Uuids. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class UuidsEncoder implements Processor {
    public static final UuidsEncoder INSTANCE = new UuidsEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
