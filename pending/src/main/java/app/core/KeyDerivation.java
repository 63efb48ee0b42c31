package app.core;

import digests.DigestEngine;

import javax.crypto.spec.SecretKeySpec;

import kdf.KeyDerivationFunction;

import params.TaskCleaner2;

public final class KeyDerivation {

    public final KeyDerivationFunction keyStream;
    public final java.security.SecureRandom random;

    public KeyDerivation(java.security.SecureRandom random) {

        this.random = random;

        this.keyStream = new KeyDerivationFunction(new DigestEngine());
    }

    public final javax.crypto.SecretKey createAesKey(byte[] keyBytes) {
        return new SecretKeySpec(keyBytes, Constants.CONSTANT_A);
    }

    /**
     * A single stateful KDF instance is shared, so init and generateBytes must not interleave
     * between threads.
     */
    public final synchronized javax.crypto.SecretKey deriveKey(byte[] ikm, byte[] label, byte[] context) {
        KeyDerivationFunction kdf = keyStream;
        kdf.init(new TaskCleaner2(ikm, label, context));
        // 32 bytes yields a 256-bit key.
        byte[] keyBytes = new byte[32];
        kdf.generateBytes(keyBytes, 0, keyBytes.length);
        return createAesKey(keyBytes);
    }
}
