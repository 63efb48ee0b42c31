// Stand-in for an unidentified R8-renamed library class; candidates: none shown (a nested callback
// interface app.dispatch.MultiCallback implements, none of whose methods is told apart
// from the other interfaces' there); nothing in the build creates or posts it, nor calls a member.
package gd;

public final class a_2 {
  private a_2() {}

  public interface a_3 {}
}
