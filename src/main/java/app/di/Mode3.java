/*
 * Enumerates None and four modes, M1 through M4.
 */
package app.di;

public enum Mode3 {
    None,
    M1,
    M2,
    M3,
    M4
}
