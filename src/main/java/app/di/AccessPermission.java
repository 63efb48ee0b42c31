/*
 * Enumerates the seven weekdays in Sunday-first order, plus UNKNOWN.
 */
package app.di;

public enum AccessPermission {
    SUNDAY,
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    UNKNOWN;

    AccessPermission() {
    }
}
