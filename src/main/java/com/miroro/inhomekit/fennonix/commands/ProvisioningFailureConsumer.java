/*
 * Forwards provisioning request, response and write outcomes to four ProvisioningTask handlers,
 * picked by kind. Kinds 0 to 2 expect a Throwable; the default branch expects a completion signal.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningFailureConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ProvisioningTask.onRequestError(this.task, (Throwable) t);
                return;
            case 1:
                ProvisioningTask.onResponseError(this.task, (Throwable) t);
                return;
            case 2:
                ProvisioningTask.onWriteError(this.task, (Throwable) t);
                return;
            // Kind 3 and any unlisted kind go to this success branch, unlike the three error
            // branches above.
            default:
                ProvisioningTask.onWriteComplete(this.task, (Irrelevant) t);
                return;
        }
    }

    /**
     * kind is stored without checks, so any value past 2 counts as the write-complete case.
     */
    public ProvisioningFailureConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
