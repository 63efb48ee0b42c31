// Stand-in for ExoPlayer's RtspDescribeResponse (exoplayer-rtsp is not served by Maven Central): a
// DESCRIBE's status and session description. The RTSP client's message listener passes 0 after
// them; nothing reads it.
package rtspmessage;

public final class RtspDescribeResponse {
  public final int status;
  public final SessionDescription sessionDescription;

  public RtspDescribeResponse(int status, SessionDescription sessionDescription, int unused) {
    this.status = status;
    this.sessionDescription = sessionDescription;
  }
}
