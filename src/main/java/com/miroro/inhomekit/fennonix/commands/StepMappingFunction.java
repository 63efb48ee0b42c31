package com.miroro.inhomekit.fennonix.commands;

import io.reactivex.rxjava3.functions.Function;

/**
 * Maps provisioning steps or direct firmware commands to new values through two shared instances
 * that hold only kind.
 */
public final class StepMappingFunction implements Function {
    /**
     * provisioningStepMapper has kind 0. directFirmwareCommandMapper has kind 1 and uses the
     * default branch, as any other kind would.
     */
    public static final StepMappingFunction provisioningStepMapper = new StepMappingFunction(0);
    public static final StepMappingFunction directFirmwareCommandMapper = new StepMappingFunction(1);
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return ProvisioningTask.mapStep((ProvisioningTask.Step) obj);
            default:
                return DirectFirmwareUploadTask.mapCommand((DirectFirmwareUploadTask.Command) obj);
        }
    }

    public StepMappingFunction(int i) {
        this.kind = i;
    }
}
