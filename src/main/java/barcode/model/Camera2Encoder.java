package barcode.model;

import processing.Processor;

/**
 * Processor for Camera2. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class Camera2Encoder implements Processor {
    public static final Camera2Encoder INSTANCE = new Camera2Encoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
