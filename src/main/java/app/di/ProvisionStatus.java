/*
 * Holds the four steps of ProvisionPhase plus ACTIVE, REACHABLE and UNKNOWN.
 */
package app.di;

public enum ProvisionStatus {
    NOT_PROVISIONED,
    PROVISIONED,
    ENABLED,
    REGISTERED,
    ACTIVE,
    REACHABLE,
    UNKNOWN
}
