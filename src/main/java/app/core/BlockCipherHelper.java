package app.core;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

/**
 * Encrypts and decrypts blocks of data.
 */
public interface BlockCipherHelper {
  /**
   * decrypts the given data
   * @return the decrypted data
   */
  public byte[] decrypt(byte[] src) throws BadPaddingException, IllegalBlockSizeException;

  /**
   * encrypts the given data
   * @return encrypted data
   */
  public byte[] encrypt(byte[] src) throws BadPaddingException, IllegalBlockSizeException;
}
