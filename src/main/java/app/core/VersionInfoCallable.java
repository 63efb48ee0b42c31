/*
 * Each call runs encryptSigned on the messenger with the GetVersionInfo command, the stored
 * dual-id request, the mode and an empty payload, and returns the bytes. Its exceptions reach
 * whoever invokes call.
 */
package app.core;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class VersionInfoCallable implements Callable<byte[]> {
    public final SecureMessenger service;
    public final EncryptedRequest.DualIdRequest request;
    public final int mode;

    public VersionInfoCallable(SecureMessenger service, EncryptedRequest.DualIdRequest request, int mode) {
        this.service = service;
        this.request = request;
        this.mode = mode;
    }

    @Override
    public final byte[] call() throws BixbyException, InvalidKeyException {
        return service.encryptSigned(Command.GetVersionInfo, this.request, this.mode, new byte[0]);
    }
}
