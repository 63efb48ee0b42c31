package barcode.model;

import processing.Processor;

/**
 * Processor for InputFive. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class InputFiveEncoder implements Processor {
    public static final InputFiveEncoder INSTANCE = new InputFiveEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
