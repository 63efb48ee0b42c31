package barcode.model;

import processing.Processor;

/**
 * Processor for UmberRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class InputFour implements Processor {
    public static final InputFour INSTANCE = new InputFour();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
