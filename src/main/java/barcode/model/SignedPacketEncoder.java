package barcode.model;

import processing.Processor;

/**
 * Processor for SignedPacket. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class SignedPacketEncoder implements Processor {
    public static final SignedPacketEncoder INSTANCE = new SignedPacketEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
