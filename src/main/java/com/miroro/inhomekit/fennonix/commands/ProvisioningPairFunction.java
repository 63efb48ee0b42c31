/*
 * Maps provisioning values for a ProvisioningTask by kind. Kind 0 handles a kotlin Pair, and other
 * kinds handle a GenerateOrFetchCustomerKey step. The helper's return value becomes the mapped
 * value.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Function;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import kotlin.Pair;

public final class ProvisioningPairFunction implements Function {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) throws InvalidKeyException, NoSuchAlgorithmException, SignatureException {
        switch (this.kind) {
            case 0:
                return ProvisioningTask.handlePair(this.task, (Pair) obj);
            // Every kind except 0 casts the input to the customer-key step.
            default:
                return ProvisioningTask.generateOrFetchCustomerKey(this.task, (ProvisioningTask.Step.GenerateOrFetchCustomerKey) obj);
        }
    }

    public ProvisioningPairFunction(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
