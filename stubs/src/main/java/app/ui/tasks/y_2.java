// Stand-in for an unidentified R8-renamed library class (y_2 and its nested a_2, whose field b
// androidx.activity.c_2's kind 1 hands to w.e_2.a); candidates: camera2's compat classes, beside
// its state-callback wrappers; nothing in the build creates or posts it.
package app.ui.tasks;

public abstract class y_2 {
  public abstract static class a_2 {
    public Object b;
  }
}
