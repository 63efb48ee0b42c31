/*
 * Maps commands, pairs, connection states and cloud messages to their next values by kind. It
 * delegates to DirectFirmwareUploadTask, FirmwareUploadTask or ProvisioningTask. target is a task,
 * a BleDriver, an InitiateUploadProcess command or an InitiateProvisioning step, depending on
 * kind, and the input type varies the same way.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.cloud.ToBox;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class FirmwareCommandFunction implements Function {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return DirectFirmwareUploadTask.executeCommand((DirectFirmwareUploadTask) this.target, (DirectFirmwareUploadTask.Command) obj);
            case 1:
                return DirectFirmwareUploadTask.handlePair((BleDriver) this.target, (Pair) obj);
            case 2:
                return FirmwareUploadTask.initiateUpload((FirmwareUploadTask.Command.InitiateUploadProcess) this.target, (ConnectionState) obj);
            // Kind 3 and every unlisted kind read the input as a ToBox message.
            default:
                return ProvisioningTask.sendInitiateProvisioning((ProvisioningTask.Step.InitiateProvisioning) this.target, (ToBox) obj);
        }
    }

    public FirmwareCommandFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
