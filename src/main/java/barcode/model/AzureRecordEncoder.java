package barcode.model;

import processing.Processor;

/**
 * Processor for AzureRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class AzureRecordEncoder implements Processor {
    public static final AzureRecordEncoder INSTANCE = new AzureRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
