// Stand-in for a library internal that ships obfuscated (R8 name h8.f_2; no public name to point at): the
// sized descriptor that MiscHelpers' two register steps end with.
package h8;

public final class f_2 {
  public final int size;

  public f_2(int size) {
    this.size = size;
  }
}
