/*
 * Runs one of three connection steps on a FirmwareSession, chosen by the mode fixed at
 * construction. Mode 0 takes a reason string, logs it and returns a disconnect Completable. Mode 1
 * takes a nested Pair holding an encrypted status payload and a request, decrypts the payload with
 * the request's secret key and builds a SystemStatus from the decoded flags. Any other mode takes
 * a Long nonce and returns a Single that zips four transport values and hands them, with the
 * nonce, to a keypad command step.
 */
package app.core;

import app.di.FirmwareSession;
import app.di.StatusHeaderParser;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.functions.Function;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import javax.crypto.SecretKey;

import kotlin.Pair;

import logging.Logger2;
import kotlin.jvm.internal.Intrinsics;

public final class ConnectionStepFunction implements Function {
    /**
     * Picks the branch in apply: 0 and 1 are matched explicitly, and any other value runs the
     * nonce branch.
     */
    public final int mode;
    public final FirmwareSession device;

    public ConnectionStepFunction(FirmwareSession device, int mode) {
        this.mode = mode;
        this.device = device;
    }

    @Override
    public final Object apply(Object value) {
        FirmwareSession device;
        int parameterCount = this.mode;
        boolean isPayloadEmpty = true;
        switch (parameterCount) {
            case 0:
                device = this.device;
                String reason = (String) value;
                Logger2.tag("deviceComms").info(Intrinsics.stringPlus("Disconnecting. ", reason));
                // onErrorComplete turns a failing disconnect into a normal completion, so
                // subscribers never see the error.
                return device.device.disconnect().onErrorComplete();
            case 1:
                device = this.device;
                Pair decryptionInput = (Pair) value;
                byte[] payload = (byte[]) decryptionInput.getFirst();
                Pair sessionAndPayload = (Pair) decryptionInput.getSecond();

                SourceHolder sourceHolder = device.sourceHolder;
                EncryptedRequest request = (EncryptedRequest) sessionAndPayload.getSecond();
                Objects.requireNonNull(sourceHolder);
                // Only a keyed request carries a secret key, so any other request type, or null,
                // ends in the exception below.
                EncryptedRequest.KeyedRequest keyed = request instanceof EncryptedRequest.KeyedRequest ? (EncryptedRequest.KeyedRequest) request : null;
                if (keyed == null) {
                    throw new IllegalStateException(new StringBuilder().append("Cannot decrypt SystemStatus with ").append(request != null ? request.getClass().getSimpleName() : null).append(" session.").toString().toString());
                }
                SecretKey key = keyed.getSecretKey();
                ByteBuffer sourceBuffer = ByteBuffer.wrap(payload);
                sourceBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // The payload is read as 8 bytes and then 2 bytes. A payload shorter than 10 bytes
                // makes get throw BufferUnderflowException, and a longer one fails the full-use
                // check below.
                byte[] payloadPart1 = new byte[8];
                sourceBuffer.get(payloadPart1);
                byte[] payloadPart2 = new byte[2];
                sourceBuffer.get(payloadPart2);
                if (sourceBuffer.position() != sourceBuffer.array().length) {
                    isPayloadEmpty = false;
                }
                if (!isPayloadEmpty) {
                    throw new IllegalStateException(("Byte array wasn't used completely. Buffer size is " + payload.length + ".").toString());
                }
                // The 2-byte part is passed first and the 8-byte part second to decrypt, together
                // with the session key.
                ByteBuffer decryptedBuffer = ByteBuffer.wrap(sourceHolder.source.decrypt(payloadPart2, payloadPart1, key));
                decryptedBuffer.order(ByteOrder.LITTLE_ENDIAN);
                // Only the first little-endian short of the plaintext is read. It is wrapped in a
                // 16-bit register and parsed into the flags that fill every SystemStatus field.
                short statusValue = decryptedBuffer.getShort();
                SyncFlags status = (SyncFlags) StatusHeaderParser.INSTANCE.invoke(new ShiftRegister16(statusValue));
                return new SystemStatus(
                        status.enabled,
                        BoltResponseStatesKt.toBoltState(status.state),
                        AccessParametersMapper.mapConfig(status.config),
                        status.flagD,
                        status.flagE,
                        status.flagF,
                        status.flagG,
                        status.flagH
                );
            default:
                device = this.device;
                Long nonce = (Long) value;
                // The same nonce goes to the subscribe hook and to the flatMap step, which
                // receives the zipped owner id, version info, group id and payload.
                return Single.zip(device.transport.getOwnerId(), device.transport.getPendingVersionInfo(), device.transport.getGroupId(), device.transport.getPayload(), Combine4Function.KIND_1).doOnSubscribe(new SessionStateConsumer(device, nonce, 1)).flatMap(new KeypadCommandFunction(device, nonce, 1));
        }
    }
}
