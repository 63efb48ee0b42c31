package app.core;

import api.ApiError;

import app.di.Command;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.concurrent.Callable;

/**
 * Defers a bolt operate command. Nothing is encoded or sent until call() runs.
 */
public final class BoltOperateCallable implements Callable {
    public final SecureMessenger bolt;
    public final ArmRequest.UserSession session;
    public final int operationCode;
    public final BoltOperationRequest credentials;

    public BoltOperateCallable(SecureMessenger armOperationParams, ArmRequest.UserSession userSession, int i, BoltOperationRequest boltOperationRequest) {
        this.bolt = armOperationParams;
        this.session = userSession;
        this.operationCode = i;
        this.credentials = boltOperationRequest;
    }

    @Override
    public final Object call() throws BixbyException, InvalidKeyException {
        SecureMessenger armOperationParams = this.bolt;
        ArmRequest.UserSession userSession = this.session;
        int i = this.operationCode;
        BoltOperationRequest boltOperationRequest = this.credentials;
        // The operation and its source are turned into protocol form and encoded. They are then
        // sent securely as BoltControllerOperateV3 with the given session and operation code.
        return armOperationParams.sendSecure(Command.BoltControllerOperateV3, userSession, i, PacketCodec.INSTANCE.encodeOperate(ClientInvite.toProtoOperation(boltOperationRequest.boltOperation), ApiError.toProtoLockMethod(boltOperationRequest.boltOperationSource)));
    }
}
