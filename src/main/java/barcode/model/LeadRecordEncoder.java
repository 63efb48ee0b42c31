package barcode.model;

import processing.Processor;

/**
 * Processor for LeadRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class LeadRecordEncoder implements Processor {
    public static final LeadRecordEncoder INSTANCE = new LeadRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
