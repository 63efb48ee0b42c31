/*
 * Enumerates four hardware codenames: Apollo, Gemini, Linus and Juno.
 */
package app.di;

public enum HardwareCodename {
    Apollo,
    Gemini,
    Linus,
    Juno;

    HardwareCodename() {
    }
}
