/*
 * Encrypts byte arrays with one shared ChaCha7539 cipher and returns the ciphertext together with
 * the IV that encryption used.
 */
package app.core;

import java.security.InvalidKeyException;
import java.security.SecureRandom;

import javax.crypto.SecretKey;

import org.spongycastle.crypto.engines.ChaCha7539Engine;

public final class CipherHolder {
  public final CipherEngine cipher;
  public final SecureRandom random;

  public CipherHolder(SecureRandom secureRandom) {
    this.random = secureRandom;
    this.cipher = new CipherEngine(new ChaCha7539Engine());
  }

  /**
   * synchronized because the single cipher is reinitialised on each call, and two threads could
   * otherwise mix IVs and output. No IV is passed, so the base cipher generates one from random
   * for each encryption, and engineGetIV returns it.
   */
  public final synchronized EncryptedResult encrypt(byte[] bArr, SecretKey secretKey) throws InvalidKeyException {
    CipherEngine cipherEngine;
    cipherEngine = this.cipher;
    // 1 = Cipher.ENCRYPT_MODE
    cipherEngine.engineInit(1, secretKey, this.random);
    return new EncryptedResult(cipherEngine.encryptBytes(bArr), cipherEngine.engineGetIV());
  }

  public static final class EncryptedResult {
    public final byte[] data;
    public final byte[] iv;

    public EncryptedResult(byte[] bArr, byte[] bArr2) {
      this.data = bArr;
      this.iv = bArr2;
    }
  }
}
