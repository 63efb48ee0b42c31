// Stand-in for ExoPlayer's RTSP media period (exoplayer-rtsp is not served by Maven Central), with
// the step its loader posts (a). Nothing in the tree plays an RTSP stream, so nothing makes one and
// the step has nothing to prepare.
package com.google.android.exoplayer2.source.rtsp;

public final class f_2 {
  public static void a(f_2 period) {
  }
}
