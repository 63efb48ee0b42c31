/*
 * Turns upstream values into results for firmware and provisioning chains, using one of four
 * helpers picked by kind. For kinds 0 and 1, target is an UploadFirmwareChunk command. For kind 2,
 * target is a BleDriver and the input is a kotlin Pair. For other kinds, target is a
 * ProvisioningTask and the input is an upload step.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;

import io.reactivex.rxjava3.functions.Function;

import kotlin.Pair;

public final class FirmwareChunkFunction implements Function {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // Kind 0 reacts to a completed write, and kind 1 reacts to a connection state,
                // both for the same chunk command.
                return DirectFirmwareUploadTask.onChunkWritten((DirectFirmwareUploadTask.Command.UploadFirmwareChunk) this.target, (Irrelevant) obj);
            case 1:
                return FirmwareUploadTask.uploadChunk((FirmwareUploadTask.Command.UploadFirmwareChunk) this.target, (ConnectionState) obj);
            case 2:
                return FirmwareUploadTask.processPair((BleDriver) this.target, (Pair) obj);
            // Any kind of 3 or more, or below 0, uses the ProvisioningTask branch.
            default:
                return ProvisioningTask.uploadDeviceCertificateToCloud((ProvisioningTask) this.target, (ProvisioningTask.Step.UploadDeviceCertificateToCloud) obj);
        }
    }

    public FirmwareChunkFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
