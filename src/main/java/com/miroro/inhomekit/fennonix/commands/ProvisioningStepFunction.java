/*
 * Maps a provisioning step to the next value by kind. It passes the captured ProvisioningTask with
 * either a SubmitQRCode or a MarkInstallationComplete step.
 */
package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Function;

public final class ProvisioningStepFunction implements Function {
    public final ProvisioningTask task;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ProvisioningTask.submitQrCode(this.task, (ProvisioningTask.Step.SubmitQRCode) obj);
            // Every kind except 0 expects a MarkInstallationComplete step, and the cast fails
            // otherwise.
            default:
                return ProvisioningTask.markInstallationComplete(this.task, (ProvisioningTask.Step.MarkInstallationComplete) obj);
        }
    }

    public ProvisioningStepFunction(ProvisioningTask provisioningTask, int i) {
        this.kind = i;
        this.task = provisioningTask;
    }
}
