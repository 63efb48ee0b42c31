/*
 * Enumerates three arm outcomes: ARMED, CANCELLED_BY_WRONG_BOLT_STATE and FAILED.
 */
package app.di;

public enum ArmResult {
    ARMED,
    CANCELLED_BY_WRONG_BOLT_STATE,
    FAILED
}
