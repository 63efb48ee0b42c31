package barcode.model;

import processing.Processor;

/**
 * Processor for SilverRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class BlobSigner implements Processor {
    public static final BlobSigner INSTANCE = new BlobSigner();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
