// Stand-in for an unidentified R8-renamed library class; candidates: activity 1.8.2's
// FullyDrawnReporter (its reportRunnable body) and ComponentDialog (its back-press dispatcher
// body), the two private static Runnable bodies of that shape; nothing in the build creates or
// posts it. androidx.activity.e_2's kind 0 runs its static a.
package androidx.activity;

public abstract class f_2 {
  public static void a(f_2 target) {
    throw new UnsupportedOperationException(
        "androidx.activity.f_2.a: FullyDrawnReporter's or ComponentDialog's posted step, not identified");
  }
}
