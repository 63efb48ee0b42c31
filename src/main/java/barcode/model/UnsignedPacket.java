package barcode.model;

import processing.Processor;

/**
 * Processor for ModelKey. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class UnsignedPacket implements Processor {
    public static final UnsignedPacket INSTANCE = new UnsignedPacket();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
