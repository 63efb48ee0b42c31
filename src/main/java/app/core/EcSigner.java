package app.core;

import java.security.SecureRandom;

import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import org.spongycastle.jce.provider.BouncyCastleProvider;

/**
 * Holds a secure random source and an EC signature implementation.
 */
public final class EcSigner {
  public final SecureRandom random;
  public final Signature signatureSpi;

  public EcSigner(SecureRandom random) throws NoSuchAlgorithmException {
    this.random = random;
    // Each signer builds its own signature instance, and the random source is kept as given.
    // ECSignatureSpi(true), whose constructor isn't public: SpongyCastle's plain (r || s) ECDSA.
    this.signatureSpi = Signature.getInstance("SHA256withPLAIN-ECDSA", new BouncyCastleProvider());
  }
}
