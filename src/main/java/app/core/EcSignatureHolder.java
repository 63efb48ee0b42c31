/*
 * Holds a SHA256withECDSA Signature and the SecureRandom passed in for use with it.
 */
package app.core;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public final class EcSignatureHolder {
  public final Signature signature;

  public final SecureRandom random;

  public EcSignatureHolder(SecureRandom secureRandom) throws NoSuchAlgorithmException {
    this.random = secureRandom;
    // Passing a BouncyCastleProvider instance picks that provider directly; getInstance throws
    // NoSuchAlgorithmException if it lacks the algorithm.
    this.signature = Signature.getInstance("SHA256withECDSA", new BouncyCastleProvider());
  }
}
