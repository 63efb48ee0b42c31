package app.di;

/**
 * Enumerates lock actions: LOCK, UNLOCK or UNKNOWN.
 */
public enum LockAction2 {
    LOCK,
    UNLOCK,
    UNKNOWN;

    LockAction2() {
    }
}
