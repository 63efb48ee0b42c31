/*
 * Forwards four kinds of ProvisioningTask event to handlers, picked by kind. The events are a step
 * error via ProvisioningTask$initiateProvisioning$5, request-sent and step-complete signals, and a
 * kotlin Triple result.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.functions.Consumer;

import kotlin.Triple;

public final class ProvisioningTripleConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ProvisioningTask$initiateProvisioning$5.onStepError(this.task, (Throwable) t);
                return;
            case 1:
                ProvisioningTask.onRequestSent(this.task, (Irrelevant) t);
                return;
            case 2:
                ProvisioningTask.onStepComplete(this.task, (Irrelevant) t);
                return;
            // Kind 3 and every unlisted kind read the value as a Triple; the other branches take a
            // Throwable or a completion signal.
            default:
                ProvisioningTask.onTripleResult(this.task, (Triple) t);
                return;
        }
    }

    public ProvisioningTripleConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
