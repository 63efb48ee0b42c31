// Stand-in for ExoPlayer's RtspMediaSource (exoplayer-rtsp is not served by Maven Central): only its
// playback exception, which the RTSP client (d_2) reports a failed response with.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
  private RtspMediaSource() {}

  public static final class RtspPlaybackException extends IOException {
    public RtspPlaybackException(String message) {
      super(message);
    }

    public RtspPlaybackException(Throwable cause) {
      super(cause);
    }
  }
}
