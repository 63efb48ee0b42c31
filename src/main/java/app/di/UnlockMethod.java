/*
 * Enumerates fifteen unlock methods, from manual and BLE through to keypad, with UNKNOWN first.
 */
package app.di;

public enum UnlockMethod {
    UNKNOWN,
    MANUAL,
    BLE,
    HOME_KIT,
    CONSOLE,
    AUTO_LOCK,
    INTERNAL,
    APPROACH_TO_UNLOCK,
    NFC,
    WEAVE,
    TOUCH,
    SIDEWALK,
    RING,
    ALEXA,
    KEYPAD;

    UnlockMethod() {
    }
}
