package barcode.model;

import processing.Processor;

/**
 * Processor for MicaRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class MicaRecordEncoder implements Processor {
    public static final MicaRecordEncoder INSTANCE = new MicaRecordEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
