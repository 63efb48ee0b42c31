/*
 * Lists nine result values: SUCCESS, failure kinds such as TIMEOUT or battery conditions, and
 * UNKNOWN.
 */
package app.di;

public enum DfuResult2 {
    SUCCESS,
    TIMEOUT,
    STALL,
    INTERNAL_ERROR,
    ALREADY_THERE,
    BATTERY_VOLTAGE_DROOPED,
    INVALID_INSTALL,
    BATTERY_CRITICALLY_LOW,
    UNKNOWN;

    DfuResult2() {
    }
}
