package barcode.model;

import processing.Processor;

/**
 * Processor for CrimsonRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class CrimsonRecordEncoder implements Processor {
    public static final CrimsonRecordEncoder INSTANCE = new CrimsonRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
