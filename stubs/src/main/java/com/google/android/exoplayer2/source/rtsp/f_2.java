// Stand-in for ExoPlayer's RTSP media period (exoplayer-rtsp is not served by Maven Central), with
// the step its loader posts (a) and its listener for the client's session reports (b_2). Nothing in
// the tree plays an RTSP stream, so nothing makes one and the step has nothing to prepare.
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
  public static void a(f_2 period) {
  }

  /** The period's listener that the client (d_2) reports a failed session to. */
  public interface b_2 {
    void b(String message, Throwable cause);
  }
}
