/*
 * Gives each thread its own MessageDigest for the algorithm in Constants.CONSTANT_D.
 */
package app.core;

import java.security.MessageDigest;

public final class DigestThreadLocal extends ThreadLocal<MessageDigest> {
  @Override
  public MessageDigest initialValue() {
    try {
      return MessageDigest.getInstance(Constants.CONSTANT_D);
    } catch (Throwable thrown) {
      // A failed lookup reaches the first get caller as an undeclared checked exception.
      throw rethrow(thrown);
    }
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
