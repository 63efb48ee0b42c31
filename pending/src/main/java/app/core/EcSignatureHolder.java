package app.core;

import java.security.SecureRandom;

import org.spongycastle.jcajce.provider.asymmetric.ec.ECSignatureSpi;

/**
 * Keeps an EC signature engine together with its SecureRandom; it holds no other state.
 */
public final class EcSignatureHolder {
  public final ECSignatureSpi signer;

  public final SecureRandom random;

  public EcSignatureHolder(SecureRandom secureRandom) {
    this.random = secureRandom;
    this.signer = new ECSignatureSpi(false);
  }
}
