/*
 * Defers building a signed, encrypted ConfigureBLEForDFU command until call() runs, using the
 * messenger, the dual-id request and the attempt number captured at construction.
 */
package app.core;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class ConfigureDfuCallable implements Callable {
    public final SecureMessenger dfuController;
    public final EncryptedRequest.DualIdRequest firmwareInfo;
    public final int attempt;

    @Override
    public final Object call() throws BixbyException, InvalidKeyException {
        SecureMessenger secureMessenger = this.dfuController;
        EncryptedRequest.DualIdRequest session = this.firmwareInfo;
        int attemptNumber = this.attempt;
        // A zero-length array rather than null is passed as the payload; a BixbyException or
        // InvalidKeyException from encryptSigned escapes from call().
        byte[] emptyData = new byte[0];
        return secureMessenger.encryptSigned(Command.ConfigureBLEForDFU, session, attemptNumber, emptyData);
    }

    public ConfigureDfuCallable(SecureMessenger secureMessenger, EncryptedRequest.DualIdRequest userSession, int attempt) {
        this.dfuController = secureMessenger;
        this.firmwareInfo = userSession;
        this.attempt = attempt;
    }
}
