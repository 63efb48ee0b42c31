/*
 * Checks ProvisioningTask.Step values with one of two static tests. The two shared instances hold
 * no state other than kind.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Predicate;

public final class ProvisioningStepPredicate implements Predicate {
    /**
     * testStepPredicate has kind 0. matchesStepPredicate has kind 1 and goes to the default
     * branch, as any other kind would.
     */
    public static final ProvisioningStepPredicate testStepPredicate = new ProvisioningStepPredicate(0);
    public static final ProvisioningStepPredicate matchesStepPredicate = new ProvisioningStepPredicate(1);
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ProvisioningTask.testStep((ProvisioningTask.Step) obj);
            default:
                return ProvisioningTask.matchesStep((ProvisioningTask.Step) obj);
        }
    }

    public ProvisioningStepPredicate(int i) {
        this.kind = i;
    }
}
