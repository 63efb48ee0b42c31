/*
 * Sends values from one ProvisioningTask's streams to four handlers, picked by kind. Depending on
 * kind, the value is a send error, a response signal, a Boolean or a general task error.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningBooleanConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                // Kind 0 goes to ProvisioningTask$initiateProvisioning$5 instead of
                // ProvisioningTask itself, still passing the captured task.
                ProvisioningTask$initiateProvisioning$5.onSendError(this.task, (Throwable) t);
                return;
            case 1:
                ProvisioningTask.onResponseReceived(this.task, (Irrelevant) t);
                return;
            case 2:
                // Only kind 2 expects a Boolean value.
                ProvisioningTask.logCloudCertDownloaded(this.task, (Boolean) t);
                return;
            // Kind 3 and any unlisted kind treat the value as a Throwable.
            default:
                ProvisioningTask.onTaskError(this.task, (Throwable) t);
                return;
        }
    }

    public ProvisioningBooleanConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
