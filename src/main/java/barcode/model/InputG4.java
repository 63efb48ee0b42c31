package barcode.model;

import processing.Processor;

/**
 * Processor for VioletRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class InputG4 implements Processor {
    public static final InputG4 INSTANCE = new InputG4();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
