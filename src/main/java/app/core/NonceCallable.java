/*
 * Deferred nonce request: each call asks the stored SecureMessenger to encrypt a GetNonce command
 * for the stored request and nonce size, and returns the bytes it yields.
 */
package app.core;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class NonceCallable implements Callable<byte[]> {
    public final SecureMessenger signer;
    public final EncryptedRequest.SingleIdRequest key;
    public final int nonceSize;

    public NonceCallable(SecureMessenger ble, EncryptedRequest.SingleIdRequest key, int nonceSize) {
        this.signer = ble;
        this.key = key;
        this.nonceSize = nonceSize;
    }

    @Override
    public final byte[] call() throws BixbyException, InvalidKeyException {
        // Nothing is cached, so every invocation calls encrypt again; BixbyException and
        // InvalidKeyException from encrypt pass straight to the caller.
        SecureMessenger messenger = this.signer;

        EncryptedRequest.SingleIdRequest request = this.key;
        int size = this.nonceSize;
        // The payload is a zero-length array, not null.
        byte[] empty = new byte[0];
        return messenger.encrypt(
                        Command.GetNonce,
                        request,
                        size, empty
                );
    }
}
