package barcode.model;

import processing.Processor;

/**
 * Processor for ByteReader. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ByteReaderEncoder implements Processor {
    public static final ByteReaderEncoder INSTANCE = new ByteReaderEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
