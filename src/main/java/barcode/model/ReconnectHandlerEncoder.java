package barcode.model;

import processing.Processor;

/**
 * Processor for ReconnectHandler. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ReconnectHandlerEncoder implements Processor {
    public static final ReconnectHandlerEncoder INSTANCE = new ReconnectHandlerEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
