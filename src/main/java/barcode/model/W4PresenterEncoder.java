package barcode.model;

import processing.Processor;

/**
 * Processor for W4Presenter. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class W4PresenterEncoder implements Processor {
    public static final W4PresenterEncoder INSTANCE = new W4PresenterEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
