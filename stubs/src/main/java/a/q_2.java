// Stand-in for an unidentified R8-renamed library class; candidates: an ExoPlayer class whose merged
// step stands, by the host's name order, between its drm and video packages (the body never returns:
// R8 put a throw after the call); nothing in the build creates or posts it. app.camera3.CameraActionRunnable's
// kind 13 calls F.
package a;

public final class q_2 {
  private q_2() {
  }

  public static void F(Object target) {
    throw new UnsupportedOperationException(
        "a.q_2.F: an unidentified ExoPlayer step between its drm and video packages");
  }
}
