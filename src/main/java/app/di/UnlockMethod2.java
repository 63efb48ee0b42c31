/*
 * Lists fifteen unlock sources, with UNKNOWN first at ordinal zero.
 */
package app.di;

@SuppressWarnings("unused")
public enum UnlockMethod2 {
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
    KEYPAD,
}
