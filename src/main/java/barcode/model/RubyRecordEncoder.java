package barcode.model;

import processing.Processor;

/**
 * Processor for RubyRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class RubyRecordEncoder implements Processor {
    public static final RubyRecordEncoder INSTANCE = new RubyRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
