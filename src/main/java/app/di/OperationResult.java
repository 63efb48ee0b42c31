/*
 * Lists nine operation outcomes: SUCCESS, several failure kinds, and UNKNOWN.
 */
package app.di;

public enum OperationResult {
    SUCCESS,
    TIMEOUT,
    STALL,
    INTERNAL_ERROR,
    ALREADY_THERE,
    BATTERY_VOLTAGE_DROOPED,
    INVALID_INSTALL,
    BATTERY_CRITICALLY_LOW,
    UNKNOWN;

    OperationResult() {
    }
}
