package barcode.model;

import processing.Processor;

/**
 * Processor for ScanConfig. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ScanConfigEncoder implements Processor {
    public static final ScanConfigEncoder INSTANCE = new ScanConfigEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
