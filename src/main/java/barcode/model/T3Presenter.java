package barcode.model;

import processing.Processor;

/**
 * Processor for LilacRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class T3Presenter implements Processor {
    public static final T3Presenter INSTANCE = new T3Presenter();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
