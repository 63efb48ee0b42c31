/*
 * Holds one AesCbcCipher reference, set once at construction.
 */
package app.core;

public final class SourceHolder {
  public final AesCbcCipher source;

  public SourceHolder(AesCbcCipher source) {
    this.source = source;
  }
}
