package app.di;

/**
 * Represents the possible lock commands.
 */
public enum LockCommand {
    LOCK,
    UNLOCK,
    UNKNOWN
}
