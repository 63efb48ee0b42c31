package barcode.model;

import processing.Processor;

/**
 * Processor for ApiClient. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ApiClientEncoder implements Processor {
    public static final ApiClientEncoder INSTANCE = new ApiClientEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
