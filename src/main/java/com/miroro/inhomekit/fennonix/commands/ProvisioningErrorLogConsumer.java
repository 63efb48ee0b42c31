/*
 * Passes errors from provisioning streams to three handlers by kind. Each handler gets the
 * captured ProvisioningTask and the Throwable.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningErrorLogConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                // Kind 0 goes to ProvisioningTask$initiateProvisioning$5, and kind 1 goes to the
                // upload handler.
                ProvisioningTask$initiateProvisioning$5.onError(this.task, (Throwable) t);
                return;
            case 1:
                ProvisioningTask.onUploadError(this.task, (Throwable) t);
                return;
            // Kind 2 and all other values go to the submit error handler.
            default:
                ProvisioningTask.onSubmitError(this.task, (Throwable) t);
                return;
        }
    }

    public ProvisioningErrorLogConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
