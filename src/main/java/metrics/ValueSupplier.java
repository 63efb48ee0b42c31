package metrics;

/**
 * Gives the advertising id the measurement reports carry, or null where there is none.
 */
public interface ValueSupplier {
    Object getAdvertisingId();
}
