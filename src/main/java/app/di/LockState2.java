package app.di;

/**
 * Represents the lock state of a smart lock/door lock.
 */
public enum LockState2 {
    Unlocked,
    Locked,
    PartiallyLocked,
    Unknown
}
