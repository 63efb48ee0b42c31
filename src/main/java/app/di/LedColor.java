/*
 * Enumerates RED, YELLOW, GREEN and an UNKNOWN value.
 */
package app.di;

public enum LedColor {
    RED,
    YELLOW,
    GREEN,
    UNKNOWN
}
