/*
 * Two lock operations: Unlock has ordinal 0, Lock has ordinal 1.
 */
package app.di;

public enum LockAction {
    Unlock,
    Lock
}
