/*
 * Immutable set of four boolean switches plus a hardware codename policy.
 */
package app.core;

import app.di.HardwareCodename;

public final class FlagSettings {
    public final boolean enabled;
    public final boolean verbose;
    public final HardwareCodename policy;
    public final boolean cacheable;
    public final boolean retained;

    /**
     * The parameter order differs from the field order: retained comes first and enabled last, so
     * positional calls must follow this signature.
     */
    public FlagSettings(boolean retained, boolean cacheable, HardwareCodename policy, boolean verbose, boolean enabled) {
        this.retained = retained;
        this.cacheable = cacheable;
        this.policy = policy;
        this.verbose = verbose;
        this.enabled = enabled;
    }
}
