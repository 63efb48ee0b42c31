// Stand-in for ExoPlayer's RTSP authentication info (exoplayer-rtsp is not served by Maven Central):
// the scheme of a 401's WWW-Authenticate header, as the RTSP client's message listener reads it.
package rtspmessage;

public final class RtspAuthenticationInfo {
  /** The scheme: 1 Basic, 2 Digest. */
  public final int a;

  public RtspAuthenticationInfo(int scheme) {
    this.a = scheme;
  }
}
