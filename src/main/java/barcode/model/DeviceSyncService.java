package barcode.model;

import processing.Processor;

/**
 * Processor for MaroonRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class DeviceSyncService implements Processor {
    public static final DeviceSyncService INSTANCE = new DeviceSyncService();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
