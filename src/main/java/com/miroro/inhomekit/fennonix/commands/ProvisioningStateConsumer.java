/*
 * Sends key and check outcomes for one ProvisioningTask to three handlers, picked by kind: an
 * error, a Boolean check result or an InHomePrivateKey.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.crypto.InHomePrivateKey;

import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningStateConsumer implements Consumer {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ProvisioningTask.onKeyError(this.task, (Throwable) t);
                return;
            case 1:
                ProvisioningTask.onCheckResult(this.task, (Boolean) t);
                return;
            // Kind 2 and any unlisted kind cast the value to InHomePrivateKey, so this branch fits
            // only streams that emit keys.
            default:
                ProvisioningTask.onPrivateKey(this.task, (InHomePrivateKey) t);
                return;
        }
    }

    public ProvisioningStateConsumer(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
