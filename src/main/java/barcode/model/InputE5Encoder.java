package barcode.model;

import processing.Processor;

/**
 * Processor for InputE5. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class InputE5Encoder implements Processor {
    public static final InputE5Encoder INSTANCE = new InputE5Encoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
