// Stand-in for ExoPlayer's RtspRequest (exoplayer-rtsp is not served by Maven Central): a request the
// RTSP client sent, kept until its response arrives.
package rtspmessage;

import android.net.Uri;

import com.google.android.exoplayer2.source.rtsp.e_2;

public final class RtspRequest {
  public final Uri uri;
  /** The method code: 2 DESCRIBE, 4 OPTIONS, 5 PAUSE, 6 PLAY, 10 SETUP, and so on. */
  public final int method;
  public final e_2 headers;
  public final String messageBody;

  public RtspRequest(Uri uri, int method, e_2 headers, String messageBody) {
    this.uri = uri;
    this.method = method;
    this.headers = headers;
    this.messageBody = messageBody;
  }
}
