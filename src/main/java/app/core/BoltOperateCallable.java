/*
 * Defers building the encrypted, signed bolt operation packet until call runs, using the
 * messenger, session and operation code captured at construction. The header pairs the protocol
 * action mapped from the requested operation with the source constant at the same ordinal.
 */
package app.core;

import app.di.Command;
import app.di.LockAction;
import app.di.LockCommand;
import app.di.LockSource2;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

public final class BoltOperateCallable implements Callable<byte[]> {
    public final SecureMessenger bolt;
    public final EncryptedRequest.DualIdRequest session;
    public final int operationCode;
    public final BoltOperationRequest credentials;

    public BoltOperateCallable(SecureMessenger armOperationParams, EncryptedRequest.DualIdRequest userSession, int i, BoltOperationRequest boltOperationRequest) {
        this.bolt = armOperationParams;
        this.session = userSession;
        this.operationCode = i;
        this.credentials = boltOperationRequest;
    }

    @Override
    public final byte[] call() throws BixbyException, InvalidKeyException {
        SecureMessenger armOperationParams = this.bolt;
        EncryptedRequest.DualIdRequest userSession = this.session;
        int i = this.operationCode;
        BoltOperationRequest boltOperationRequest = this.credentials;
        // An operation other than LOCK or UNLOCK makes toProtoOperation throw
        // IllegalArgumentException. Because arguments are evaluated first, this happens before
        // encryptSigned is reached, so nothing is encrypted.
        return armOperationParams.encryptSigned(Command.BoltControllerOperateV3, userSession, i, PacketCodec.INSTANCE.encodeHeader(toProtoOperation(boltOperationRequest.boltOperation),
                LockSource2.values()[boltOperationRequest.boltOperationSource.ordinal()]));
    }

    /** The protocol's bolt action for a client operation (DfuWorkflowFunction 1 too); the sources share their constants' order. */
    static LockAction toProtoOperation(LockCommand operation) {
        // Example: UNLOCK maps to LockAction.Unlock. Any other constant reaches the default and
        // fails.
        switch (operation) {
            case LOCK: return LockAction.Lock;
            case UNLOCK: return LockAction.Unlock;
            default: throw new IllegalArgumentException("No bolt action for " + operation);
        }
    }
}
