/*
 * Enumerates six states from RETRACTING to UNKNOWN, used as ClientOperationEvent's boltState.
 */
package app.di;

public enum DeviceType {
    RETRACTING,
    RETRACTED,
    EXTENDING,
    EXTENDED,
    PARTIAL,
    UNKNOWN
}
