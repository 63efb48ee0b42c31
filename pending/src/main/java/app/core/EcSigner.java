package app.core;

import java.security.SecureRandom;

import org.spongycastle.jcajce.provider.asymmetric.ec.ECSignatureSpi;

/**
 * Holds a secure random source and an EC signature implementation.
 */
public final class EcSigner {
  public final SecureRandom random;
  public final ECSignatureSpi signatureSpi;

  public EcSigner(SecureRandom random) {
    this.random = random;
    // Each signer builds its own signature instance, and the random source is kept as given.
    this.signatureSpi = new ECSignatureSpi(true);
  }
}
