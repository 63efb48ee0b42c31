/*
 * Maps each upstream value to a new value for an RxJava chain. It picks one of six static helpers
 * across DirectFirmwareUploadTask, FirmwareUploadTask and ProvisioningTask by kind. The captured
 * target's type changes with kind: a BleDriver, a command or step, a byte array, or a task. The
 * helper's result is returned unchanged, so the output type also depends on kind.
 */
package com.miroro.inhomekit.fennonix.commands;

import com.uber.rxcentralble.Irrelevant;
import com.miroro.inhomekit.BleDriver;
import com.miroro.inhomekit.ConnectionState;
import com.miroro.inhomekit.crypto.InHomePrivateKey;

import io.reactivex.rxjava3.functions.Function;

import java.security.cert.CertificateEncodingException;

public final class FirmwareChainFunction implements Function {
    public final Object target;
    // Selects which callback this instance dispatches to.
    public final int kind;

    /**
     * Any int is accepted; kinds outside 0 to 4 select the last branch.
     */
    public FirmwareChainFunction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) throws CertificateEncodingException {
        switch (this.kind) {
            case 0:
                return DirectFirmwareUploadTask.onConnectionState((BleDriver) this.target, (ConnectionState) obj);
            case 1:
                return DirectFirmwareUploadTask.initiateUpload((DirectFirmwareUploadTask.Command.InitiateUploadProcess) this.target, (ConnectionState) obj);
            case 2:
                // Here target is a byte array, and the signal value only triggers its use.
                return FirmwareUploadTask.withFirmwareBytes((byte[]) this.target, (Irrelevant) obj);
            case 3:
                return FirmwareUploadTask.executeCommand((FirmwareUploadTask) this.target, (FirmwareUploadTask.Command) obj);
            case 4:
                return ProvisioningTask.submitQrCodeWithKey((ProvisioningTask.Step.SubmitQRCode) this.target, (InHomePrivateKey) obj);
            // Kind 5, higher kinds and negative kinds all end here.
            default:
                return ProvisioningTask.uploadCustomerAndCloudCertificate((ProvisioningTask) this.target, (ProvisioningTask.Step.UploadCustomerAndCloudCertificate) obj);
        }
    }
}
