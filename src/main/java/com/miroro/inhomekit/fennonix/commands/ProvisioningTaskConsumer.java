/*
 * One consumer covers three callbacks, picked by kind. Kind 0 signals completion through
 * ProvisioningTask$initiateProvisioning$5. Kind 1 reports a finish error on a ProvisioningTask.
 * Other kinds pass a write error to a SingleEmitter in MultiPartDownload.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;

import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.functions.Consumer;

public final class ProvisioningTaskConsumer implements Consumer {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final void accept(Object t) {
        switch (this.kind) {
            case 0:
                ProvisioningTask$initiateProvisioning$5.onComplete((ProvisioningTask) this.target, (Irrelevant) t);
                return;
            case 1:
                ProvisioningTask.onFinishError((ProvisioningTask) this.target, (Throwable) t);
                return;
            // Here target must be a SingleEmitter, not a ProvisioningTask, or the cast throws
            // ClassCastException.
            default:
                MultiPartDownload.onWriteError((SingleEmitter) this.target, (Throwable) t);
                return;
        }
    }

    public ProvisioningTaskConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
