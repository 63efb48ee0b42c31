// Stand-in for an unidentified R8-renamed library class; candidates: camera2's compat package
// (w.f_2 and w.s_2 are its state-callback wrappers), which class not shown; nothing in the build
// creates or posts it. androidx.activity.c_2's kind 1 runs its static a.
package w;

public abstract class e_2 {
  public static void a(Object value) {
    throw new UnsupportedOperationException("w.e_2.a: a camera2 compat step, not identified");
  }
}
