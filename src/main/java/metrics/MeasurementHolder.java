package metrics;

/**
 * Holds the measurement's shared state; reading instance makes sure it is set up.
 */
public final class MeasurementHolder {
    public static final Object instance = new Object();

    private MeasurementHolder() {}
}
