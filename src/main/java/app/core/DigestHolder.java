/*
 * Gives each holder its own per-thread MessageDigest.
 */
package app.core;

public final class DigestHolder {
  public final DigestThreadLocal digest = new DigestThreadLocal();
}
