package barcode.model;

import processing.Processor;

/**
 * Processor for DeviceFilters. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class DeviceFiltersEncoder implements Processor {
    public static final DeviceFiltersEncoder INSTANCE = new DeviceFiltersEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
