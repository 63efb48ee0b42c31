package app.misavio;

/**
 * A single on/off switch read through isEnabled.
 */
public interface Toggle {
    /**
     * Check if this toggle is enabled
     * @return true if toggle is enabled, false otherwise
     */
    boolean isEnabled();
}
