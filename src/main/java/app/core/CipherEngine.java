/*
 * Wraps Spongy Castle's ChaCha7539 stream engine as a JCE-style cipher with a 12-byte IV. It lets
 * outside callers initialise it, read its IV and encrypt a whole array in one call.
 */
package app.core;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import org.spongycastle.crypto.engines.ChaCha7539Engine;
import org.spongycastle.jcajce.provider.symmetric.util.BaseStreamCipher;

public final class CipherEngine extends BaseStreamCipher {
  public CipherEngine(ChaCha7539Engine engine) {
    // 12 is the IV length handed to the base class, matching the 96-bit nonce ChaCha7539 takes.
    super(engine, 12);
  }

  public final byte[] encryptBytes(byte[] bArr) {
    // Processes the whole array in one engineDoFinal call, so the cipher must be initialised
    // first; as a stream cipher it returns output of the same length as the input.
    return engineDoFinal(bArr, 0, bArr.length);
  }

  // The callers outside the class call these (the build's access widening made them public).
  @Override
  public void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
    super.engineInit(mode, key, random);
  }

  @Override
  public void engineInit(int mode, Key key, AlgorithmParameterSpec spec, SecureRandom random) throws InvalidKeyException, InvalidAlgorithmParameterException {
    super.engineInit(mode, key, spec, random);
  }

  @Override
  public byte[] engineGetIV() {
    return super.engineGetIV();
  }
}
