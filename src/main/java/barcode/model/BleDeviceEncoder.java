package barcode.model;

import processing.Processor;

/**
 * Processor for BleDevice. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class BleDeviceEncoder implements Processor {
    public static final BleDeviceEncoder INSTANCE = new BleDeviceEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
