/*
 * Callable that encrypts one payload with a keyed request's secret key and returns the IV and the
 * cipher text joined by the messenger's encodePair. Kind 0 first wraps an Endpoint's command as a
 * SERVICE_SIGNED typed message. Any other kind encrypts the raw key bytes of a KeypadAdminRequest.
 * The keys field is typed SingleIdRequest, but both branches cast it to KeyedRequest, so callers
 * must pass that subtype.
 */
package app.core;

import app.di.SignatureType;

import co.evmeto.bixby.BixbyException;

import java.security.InvalidKeyException;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.crypto.SecretKey;

public final class CryptoTask implements Callable<byte[]> {
        /**
         * 0 selects the signed-command branch, and every other value selects the raw key-bytes
         * branch.
         */
        public final int kind;
        public final SecureMessenger crypto;
        public final EncryptedRequest.SingleIdRequest keys;
        /**
         * An Endpoint for kind 0 and a KeypadAdminRequest otherwise.
         */
        public final Object input;

        public CryptoTask(SecureMessenger messenger, EncryptedRequest.SingleIdRequest singleIdRequest, Object object, int i) {
            this.kind = i;
            this.crypto = messenger;
            this.keys = singleIdRequest;
            this.input = object;
        }

    @Override
    public final byte[] call() throws BixbyException, InvalidKeyException {
        switch (this.kind) {
            case 0:
                SecureMessenger messenger = this.crypto;
                EncryptedRequest.KeyedRequest keyedRequest = (EncryptedRequest.KeyedRequest) this.keys;
                Endpoint adminQueueRequest = (Endpoint) this.input;
                SignatureType signatureType = SignatureType.SERVICE_SIGNED;
                byte[] bArr = adminQueueRequest.command;
                // Runs before the secret key is read, so a null messenger fails here with
                // NullPointerException.
                Objects.requireNonNull(messenger);
                SecretKey secretKey = keyedRequest.getSecretKey();
                byte[] bArr2 = messenger.crypto.encodeTypedMessage(signatureType, bArr);
                AesCbcCipher.EncryptedData encrypted = messenger.keyExchanger.encrypt(bArr2, secretKey);
                byte[] bArr3 = encrypted.iv;
                byte[] bArr4 = encrypted.cipherText;
                // The IV is passed first and the cipher text second.
                return messenger.crypto.encodePair(bArr3, bArr4);
            default:
                SecureMessenger messenger2 = this.crypto;
                EncryptedRequest.KeyedRequest keyedRequest2 = (EncryptedRequest.KeyedRequest) this.keys;
                // No typed-message wrapping is applied here, so the key bytes are encrypted
                // exactly as they are.
                byte[] bArr5 = ((KeypadAdminRequest) this.input).key;
                Objects.requireNonNull(messenger2);
                SecretKey secretKey2 = keyedRequest2.getSecretKey();
                AesCbcCipher.EncryptedData encrypted2 = messenger2.keyExchanger.encrypt(bArr5, secretKey2);
                byte[] bArr6 = encrypted2.iv;
                byte[] bArr7 = encrypted2.cipherText;
                return messenger2.crypto.encodePair(bArr6, bArr7);
        }
    }
}
