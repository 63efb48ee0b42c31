package barcode.model;

import processing.Processor;

/**
 * Processor for ObsidianRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class ObsidianRecordEncoder implements Processor {
    public static final ObsidianRecordEncoder INSTANCE = new ObsidianRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
