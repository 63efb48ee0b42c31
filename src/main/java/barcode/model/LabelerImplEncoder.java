package barcode.model;

import processing.Processor;

/**
 * Processor for LabelerImpl. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class LabelerImplEncoder implements Processor {
    public static final LabelerImplEncoder INSTANCE = new LabelerImplEncoder();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
