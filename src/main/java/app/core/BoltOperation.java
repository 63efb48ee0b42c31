/*
 * A Callable that builds an encrypted, signed command through SecureMessenger, deferring the work
 * until call runs. Kind 0 reads the payload as a bolt operation and encodes a lock or unlock
 * header for BoltControllerOperateV2. Any other kind reads it as a StartDfuRequest, encodes its
 * frame config, update types, firmware data and init data, and sends them as StartDFU. In both
 * branches the session key and sequence come from the constructor unchanged.
 */
package app.core;

import app.di.Command;
import app.di.LockAction;
import app.di.LockSource2;
import app.di.StartDfuRequest;

import co.evmeto.bixby.BixbyException;

import conversion.FrameConfigs;

import java.security.InvalidKeyException;
import java.util.Set;
import java.util.concurrent.Callable;


public final class BoltOperation implements Callable {
    public final Object payload;
    public final SecureMessenger sender;
    public final EncryptedRequest.DualIdRequest sessionKey;
    public final int sequence;
    /**
     * 0 means a bolt operation; any other value means a DFU start. The payload must match, or call
     * throws ClassCastException.
     */
    public final int kind;

    public BoltOperation(final SecureMessenger sender, final EncryptedRequest.DualIdRequest sessionKey, final int sequence, final Object payload, final int kind) {
        this.kind = kind;
        this.sender = sender;
        this.sessionKey = sessionKey;
        this.sequence = sequence;
        this.payload = payload;
    }

    @Override
    public final Object call() throws BixbyException, InvalidKeyException {
        switch (this.kind) {
            case 0: {
                final SecureMessenger sender2 = this.sender;
                final EncryptedRequest.DualIdRequest sessionKey2 = this.sessionKey;
                final int sequence2 = this.sequence;
                final BoltOperationRequest boltOperationRequest = (BoltOperationRequest) this.payload;
                // The session key and sequence pass through unchanged. The header combines the
                // encoded operation with the lock method.
                // The protocol's bolt action and source, as BoltOperateCallable (V3) forms them.
                final LockAction action;
                // Only LOCK and UNLOCK have an action; any other operation throws
                // IllegalArgumentException when call runs.
                switch (boltOperationRequest.boltOperation) {
                    case LOCK: action = LockAction.Lock; break;
                    case UNLOCK: action = LockAction.Unlock; break;
                    default: throw new IllegalArgumentException("No bolt action for " + boltOperationRequest.boltOperation);
                }
                // The source is mapped by ordinal, so both enums must keep the same constant
                // order. An ordinal beyond LockSource2's range throws
                // ArrayIndexOutOfBoundsException.
                return sender2.encryptSigned(Command.BoltControllerOperateV2, sessionKey2, sequence2, PacketCodec.INSTANCE.encodeHeader(action, LockSource2.values()[boltOperationRequest.boltOperationSource.ordinal()]));
            }
            default: {
                final SecureMessenger sender = this.sender;
                final EncryptedRequest.DualIdRequest sessionKey = this.sessionKey;
                final int sequence = this.sequence;
                final StartDfuRequest device = (StartDfuRequest) this.payload;
                final Command startDfu = Command.StartDFU;
                // The frame layout is chosen from the device's target version.
                final FrameConfig frameConfig = FrameConfigs.fromVersion(device.targetVersion);
                final Set updateTypes = DfuEncoding.toUpdateTypes(device.updateTypes);
                final byte[] transitionFromRecoveryApp = device.firmwareData;
                final byte[] initData = device.initData;
                // Decoded before the try so it is available for the failure message.
                final String decoded = StringDecoder.decode(-23384187701118L);
                byte[] encoded;
                try {
                    encoded = DfuEncoding.encode(new EncryptedPayload(frameConfig, (byte) 8, updateTypes, transitionFromRecoveryApp, initData));
                } catch (Throwable t) {
                    // Any encoding failure is rewrapped as a BixbyException carrying the cause's
                    // class name and message, so callers only handle that one type.
                    throw new BixbyException(StringDecoder.decode(-23474382014334L) + decoded + StringDecoder.decode(-23508741752702L) + t.getClass().getSimpleName() + StringDecoder.decode(-23568871294846L) + t.getMessage(), t);
                }
                return sender.encryptSigned(startDfu, sessionKey, sequence, encoded);
            }
        }
    }
}
