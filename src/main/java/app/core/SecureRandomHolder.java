/*
 * Holds one SecureRandom instance so that callers share it.
 */
package app.core;

import java.security.SecureRandom;

public final class SecureRandomHolder {
   public final SecureRandom random;

   public SecureRandomHolder(SecureRandom random) {
      this.random = random;
   }
}
