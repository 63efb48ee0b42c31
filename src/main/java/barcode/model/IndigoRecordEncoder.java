package barcode.model;

import processing.Processor;

/**
 * Processor for IndigoRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class IndigoRecordEncoder implements Processor {
    public static final IndigoRecordEncoder INSTANCE = new IndigoRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
