package barcode.model;

import processing.Processor;

/**
 * Processor for MagentaRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class Mappers implements Processor {
    public static final Mappers INSTANCE = new Mappers();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
