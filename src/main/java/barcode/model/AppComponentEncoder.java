package barcode.model;

import processing.Processor;

/**
 * Processor for AppComponent. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class AppComponentEncoder implements Processor {
    public static final AppComponentEncoder INSTANCE = new AppComponentEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
