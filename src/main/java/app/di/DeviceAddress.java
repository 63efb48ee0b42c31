/*
 * Enumerates the values LOCK, UNLOCK and UNKNOWN.
 */
package app.di;

public enum DeviceAddress {
    LOCK,
    UNLOCK,
    UNKNOWN
}
