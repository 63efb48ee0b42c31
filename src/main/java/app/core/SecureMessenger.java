/*
 * Builds outgoing command frames for a device session. encryptSigned lays out a frame with a
 * 64-byte signature slot, message type, sender and recipient IDs, command code and payload. It
 * signs everything after the slot with the session's signing key and writes the signature into the
 * slot. The frame is then wrapped as SENDER_SIGNED, AES-CBC encrypted with the session key, and
 * encoded as IV plus ciphertext. encrypt picks its path by session type. Single-ID and unkeyed
 * sessions get the same unencrypted, unsigned encoded command. Dual-ID sessions get an unsigned
 * message encrypted the same way. Any other session type throws IllegalStateException.
 */
package app.core;

import co.evmeto.bixby.BixbyException;

import io.reactivex.rxjava3.core.Scheduler;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.InvalidKeyException;
import java.util.Arrays;
import java.util.Objects;
import java.util.UUID;

import javax.crypto.SecretKey;

import app.di.Command;
import app.di.SignatureType;


public final class SecureMessenger {
    public final AesCbcCipher keyExchanger;
    public final Scheduler subscribeScheduler;
    public final Scheduler observeScheduler;
    public final MessageCodec crypto;

    public SecureMessenger(AesCbcCipher keyExchanger, Scheduler scheduler, Scheduler scheduler2, MessageCodec messageCodec) {
        this.keyExchanger = keyExchanger;
        this.subscribeScheduler = scheduler;
        this.observeScheduler = scheduler2;
        this.crypto = messageCodec;
    }

    public final byte[] encryptSigned(Command command, EncryptedRequest.DualIdRequest session, int messageType, byte[] payload) throws BixbyException, InvalidKeyException {
        SignatureType signatureType = SignatureType.SENDER_SIGNED;
        MessageCodec codec = this.crypto;
        byte[] signingKey = session.getFirstPayload();
        byte type = (byte) messageType;
        UUID senderId = session.getFirstId();
        UUID recipientId = session.getSecondId();
        Objects.requireNonNull(codec);
        String operation = EncodedStrings.decode(-18745623021438L);
        byte[] message;
        try {
            byte[] signatureSlot = new byte[64];
            // 98 equals 64 + 1 + 16 + 16 + 1 when each UUID takes 16 bytes and the code one byte;
            // a 10-byte payload gives 108.
            int size = payload.length + 98;
            ByteBuffer buffer = ByteBuffer.wrap(new byte[size]);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(signatureSlot);
            buffer.put(type);
            buffer.put(FrameParsingKt.uuidBytes(senderId));
            buffer.put(FrameParsingKt.uuidBytes(recipientId));
            buffer.put(command.code);
            buffer.put(payload);
            // The check catches a layout that leaves the buffer short. Writing past the end would
            // throw instead, and the catch below wraps that too.
            if (buffer.position() != buffer.array().length) {
                throw new IllegalStateException("Byte array wasn't used completely. Buffer size is " + size + ".");
            }
            message = buffer.array();
            // Sign everything after the 64-byte slot and write the signature into that slot
            byte[] signature = codec.getSigner().invoke(Arrays.copyOfRange(message, 64, message.length), signingKey);
            System.arraycopy(signature, 0, message, 0, signature.length);
        } catch (Throwable e) {
            throw new BixbyException(SettingsHelper.appendErrorDetails(-18852997203838L, new StringBuilder(), operation, -18887356942206L, e,
                    -18947486484350L), e);
        }
        SecretKey key = session.getSecretKey();
        byte[] enveloped = this.crypto.encodeTypedMessage(signatureType, message);
        AesCbcCipher.EncryptedData encrypted = keyExchanger.encrypt(enveloped, key);
        return this.crypto.encodePair(encrypted.iv, encrypted.cipherText);
    }

    public final byte[] encrypt(Command command, EncryptedRequest sessionState, int messageType, byte[] payload) throws BixbyException, InvalidKeyException {
        SignatureType signatureType = SignatureType.UNSIGNED;
        byte[] encoded;
        // The dual-ID branch casts to KeyedRequest, so a DualIdRequest must also be a KeyedRequest
        // or a ClassCastException follows.
        if (sessionState instanceof EncryptedRequest.SingleIdRequest) {
            MessageCodec codec = this.crypto;
            encoded = codec.encodeCommand(codec.encodeTypedMessage(signatureType, codec.encodeKeyedMessage((byte) messageType, command, payload)));
        } else if (sessionState instanceof EncryptedRequest.DualIdRequest) {
            EncryptedRequest.KeyedRequest keyedRequest = (EncryptedRequest.KeyedRequest) sessionState;
            byte[] message = this.crypto.encodeKeyedMessage((byte) messageType, command, payload);
            SecretKey key = keyedRequest.getSecretKey();
            byte[] enveloped = this.crypto.encodeTypedMessage(signatureType, message);
            AesCbcCipher.EncryptedData encrypted = keyExchanger.encrypt(enveloped, key);
            encoded = this.crypto.encodePair(encrypted.iv, encrypted.cipherText);
        } else {
            if (!(sessionState instanceof EncryptedRequest.UnkeyedRequest)) {
                throw new IllegalStateException("Unexpected session type: " + sessionState + ".");
            }
            MessageCodec codec = this.crypto;
            encoded = codec.encodeCommand(codec.encodeTypedMessage(signatureType, codec.encodeKeyedMessage((byte) messageType, command, payload)));
        }
        return encoded;
    }
}
