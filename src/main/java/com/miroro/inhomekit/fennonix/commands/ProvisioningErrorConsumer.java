/*
 * Routes a Throwable from a ProvisioningTask stream to one of two error handlers on the same task,
 * picked by kind.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningErrorConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ProvisioningTask.onError(this.task, (Throwable) t);
                return;
            // Any kind other than 0, such as 1 or -1, goes to the step error handler.
            default:
                ProvisioningTask.onStepError(this.task, (Throwable) t);
                return;
        }
    }

    public ProvisioningErrorConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
