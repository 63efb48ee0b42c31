package app.di;

/**
 * Represents the battery level of a device.
 */
public enum BatteryLevel2 {
    /**
     * Advertisement parcels these by name, so renaming a constant breaks reading.
     */
    CRITICAL,

    LOW,

    /**
     * Battery is good.
     */
    NORMAL,

    /**
     * Unable to determine the battery level.
     */
    UNKNOWN
}
