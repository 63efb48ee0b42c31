// Stand-in for an unidentified R8-renamed library class; candidates: Heap's internal error
// reporter (not in the served heap-android-client 1.1.1); nothing in the build creates or posts
// what calls it. androidx.activity.c_2's kind 11 hands it what its action threw; a_2, its callback
// of a throwable, is what app.dispatch.MultiCallback's j implements.
package lf;

public abstract class d_2 {
  public static void a(Throwable thrown) {
    throw new UnsupportedOperationException("lf.d_2.a: Heap's internal error reporter, not identified");
  }

  public interface a_2 {
    void j(Throwable thrown);
  }
}
