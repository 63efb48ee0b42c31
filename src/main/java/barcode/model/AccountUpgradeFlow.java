package barcode.model;

import processing.Processor;

/**
 * Processor for GraniteRecord. EncoderRegistry registers INSTANCE for that class; no file names a field
 * of the record, so it writes none.
 */
public final class AccountUpgradeFlow implements Processor {
    public static final AccountUpgradeFlow INSTANCE = new AccountUpgradeFlow();

    @Override
    public final void apply(final Object o, final Object o2) {
    }
}
