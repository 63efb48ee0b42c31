package barcode.model;

import processing.Processor;

/**
 * Processor for QuartzRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class QuartzRecordEncoder implements Processor {
    public static final QuartzRecordEncoder INSTANCE = new QuartzRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
