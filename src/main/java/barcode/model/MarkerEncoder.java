package barcode.model;

import processing.Processor;

/**
 * Processor for Marker. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class MarkerEncoder implements Processor {
    public static final MarkerEncoder INSTANCE = new MarkerEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
