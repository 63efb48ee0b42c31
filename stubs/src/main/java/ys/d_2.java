// Stand-in for a library internal that ships obfuscated (R8 name ys.d_2; no public name to point at): a
// value that MiscHelpers.combine turns with o() and joins with a(other).
package ys;

public abstract class d_2 {
  public abstract d_2 o();

  public abstract d_2 a(d_2 other);
}
