/*
 * Wraps one AES key twice, under keys derived from a password key and from a recovery key, and
 * later recovers it from the copy of a chosen mode. wrapKeys returns the two bundles in that
 * order, password first. unwrapKey takes the first bundle of the requested mode, derives the
 * unwrapping key from a secret and decrypts under the cipher held by the cipher holder.
 */
package app.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.util.Iterator;
import java.util.List;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import app.di.EcKeyManager;
import app.di.SecureBundle;

public final class BlobCipher {
    public final CipherHolder cipherHolder;
    public final EcSignatureHolder signer;
    public final EcKeyManager ecKeyManager;
    public final KeyCipher keyCipher;
    public final KeyDerivation scanControllerFactory;

    public BlobCipher(KeyCipher keyCipher, CipherHolder cipherHolder, KeyDerivation scanControllerFactory, EcKeyManager ecKeyManager, EcSignatureHolder signer) {
        this.keyCipher = keyCipher;
        this.cipherHolder = cipherHolder;
        this.scanControllerFactory = scanControllerFactory;
        this.ecKeyManager = ecKeyManager;
        this.signer = signer;
    }

    public final List<SecureBundle> wrapKeys(byte[] passwordKey, byte[] recoveryKey, SecretKey aesKey) throws InvalidKeyException {
        byte[] encodedAesKey = aesKey.getEncoded();
        // The IV returned with each encryption goes into the bundle's third field, which unwrapKey
        // reads back as salt and uses as the IV.
        CipherHolder.EncryptedResult passwordWrapped = this.cipherHolder.encrypt(encodedAesKey, this.scanControllerFactory.createAesKey(passwordKey));
        SecureBundle passwordBundle = new SecureBundle(SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD, passwordWrapped.data, passwordWrapped.iv);
        CipherHolder.EncryptedResult recoveryWrapped = this.cipherHolder.encrypt(encodedAesKey, this.scanControllerFactory.createAesKey(recoveryKey));
        return MiscUtils.listOfElements(passwordBundle, new SecureBundle(SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY, recoveryWrapped.data, recoveryWrapped.iv));
    }

    public final SecretKey unwrapKey(List<SecureBundle> list, SecureBundle.EncryptionMode encryptionMode, String secret) throws InvalidKeyException, InvalidAlgorithmParameterException {
        SecureBundle bundle = null;
        Iterator<SecureBundle> it = list.iterator();
        while (it.hasNext()) {
            SecureBundle next = it.next();
            if (next.encryptionMode == encryptionMode) {
                bundle = next;
                break;
            }
        }
        // An absent mode, including an empty list, throws IllegalStateException naming the mode.
        if (bundle == null) {
            StringBuilder sb = new StringBuilder("Cannot find blobKey ");
            String message = sb.append(encryptionMode).append('.').toString();
            throw new IllegalStateException(message.toString());
        }
        CipherHolder holder = this.cipherHolder;
        byte[] encryptedKey = bundle.ciphertext;
        byte[] iv = bundle.salt;
        // The secret is first passed through the key cipher; its output, not the raw string, is
        // what key derivation receives.
        byte[] encryptedPassword = this.keyCipher.encrypt(secret);
        SecretKey passwordKey = this.scanControllerFactory.createAesKey(encryptedPassword);
        byte[] decryptedKey;
        // Mode 2 initialises the shared cipher for decryption; the holder guards it.
        synchronized (holder) {
            CipherEngine cipher = holder.cipher;
            cipher.engineInit(2, passwordKey, new IvParameterSpec(iv), holder.random);
            decryptedKey = cipher.encryptBytes(encryptedKey);
        }
        // The decrypted bytes go through createAesKey, the same call used on the password and
        // recovery keys when wrapping.
        return this.scanControllerFactory.createAesKey(decryptedKey);
    }
}
