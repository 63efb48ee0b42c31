// Stand-in for an unidentified R8-renamed library class; candidates: Heap's internal actions
// (not in the served heap-android-client 1.1.1); nothing in the build creates or posts it.
// androidx.activity.c_2's kind 11 runs its step a.
package mf;

public interface d_2 {
  void a();
}
