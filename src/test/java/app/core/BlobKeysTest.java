/*
 * Wraps a fixed 16-byte AES key under a password key and a recovery key, then checks each bundle's
 * mode, IV length and ciphertext. It decrypts the password bundle with the holder's cipher to get
 * the key back, and expects unwrapping in password mode to throw when only the recovery bundle is
 * offered.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import app.di.SecureBundle;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.List;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import org.junit.Test;

/** The account's blob key, wrapped under the password's and the recovery key's. */
public class BlobKeysTest {
  @Test
  public void theKeyIsWrappedUnderBothKeysAndAMissingBundleIsRefused() throws Exception {
    SecureRandom random = new SecureRandom();
    KeyDerivation derivation = new KeyDerivation(random);
    CipherHolder holder = new CipherHolder(random);
    // Only the cipher holder and key derivation are supplied; the other three collaborators are
    // null.
    BlobCipher blobs = new BlobCipher(null, holder, derivation, null, null);
    SecretKey blobKey = derivation.createAesKey(new byte[] {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16});
    byte[] passwordKey = new byte[32];
    passwordKey[0] = 7;

    // The bundles come back in order: the password's first, the recovery key's second.
    List<SecureBundle> bundles = blobs.wrapKeys(passwordKey, new byte[32], blobKey);
    assertEquals(SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD, bundles.get(0).encryptionMode);
    assertEquals(SecureBundle.EncryptionMode.ENCRYPTED_WITH_RECOVERY_KEY, bundles.get(1).encryptionMode);
    // The salt serves as the 12-byte IV, as the decryption below shows.
    assertEquals(12, bundles.get(0).salt.length);
    // The two wrapping keys differ in their first byte, so the ciphertexts are expected to differ.
    assertFalse(java.util.Arrays.equals(bundles.get(0).ciphertext, bundles.get(1).ciphertext));
    // Mode 2 is Cipher.DECRYPT_MODE, so the following encryptBytes call decrypts the password
    // bundle.
    holder.cipher.engineInit(2, derivation.createAesKey(passwordKey), new IvParameterSpec(bundles.get(0).salt), random);
    assertArrayEquals(blobKey.getEncoded(), holder.cipher.encryptBytes(bundles.get(0).ciphertext));

    // Only the recovery bundle is offered, so password mode has no bundle to unwrap.
    assertThrows(IllegalStateException.class, () -> blobs.unwrapKey(Collections.singletonList(bundles.get(1)),
        SecureBundle.EncryptionMode.ENCRYPTED_WITH_PASSWORD, "secret"));
  }
}
