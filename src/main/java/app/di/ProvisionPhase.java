/*
 * Names four provisioning steps, from not provisioned to registered.
 */
package app.di;

public enum ProvisionPhase {
    NOT_PROVISIONED,
    PROVISIONED,
    ENABLED,
    REGISTERED,
}
