/*
 * Derives 32-byte keys with HKDF over SHA-256 and wraps them as SecretKeySpec objects under the
 * algorithm name in Constants.CONSTANT_A.
 */
package app.core;

import org.spongycastle.crypto.digests.SHA256Digest;

import javax.crypto.spec.SecretKeySpec;

import org.spongycastle.crypto.generators.HKDFBytesGenerator;

import org.spongycastle.crypto.params.HKDFParameters;

public final class KeyDerivation {

    public final HKDFBytesGenerator keyStream;
    public final java.security.SecureRandom random;

    public KeyDerivation(java.security.SecureRandom random) {

        this.random = random;

        this.keyStream = new HKDFBytesGenerator(new SHA256Digest());
    }

    public final javax.crypto.SecretKey createAesKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, Constants.CONSTANT_A);
    }

    /**
     * Synchronized because the one shared generator is reinitialized on each call; label is passed
     * as the HKDF salt and context as the info.
     */
    public final synchronized javax.crypto.SecretKey deriveKey(byte[] ikm, byte[] label, byte[] context) {
        HKDFBytesGenerator kdf = keyStream;
        kdf.init(new HKDFParameters(ikm, label, context));
        byte[] keyBytes = new byte[32];
        kdf.generateBytes(keyBytes, 0, keyBytes.length);
        return createAesKey(keyBytes);
    }
}
