package barcode.model;

import processing.Processor;

/**
 * Processor for RequestR5. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class RequestR5Encoder implements Processor {
    public static final RequestR5Encoder INSTANCE = new RequestR5Encoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
