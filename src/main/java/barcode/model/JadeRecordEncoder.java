package barcode.model;

import processing.Processor;

/**
 * Processor for JadeRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class JadeRecordEncoder implements Processor {
    public static final JadeRecordEncoder INSTANCE = new JadeRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
