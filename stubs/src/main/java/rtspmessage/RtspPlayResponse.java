// Stand-in for ExoPlayer's RtspPlayResponse (exoplayer-rtsp is not served by Maven Central): a PLAY's
// status, the session's range and each track's RTP start.
package rtspmessage;

import com.google.common.collect.ImmutableList;

public final class RtspPlayResponse {
  public final int status;
  public final RtspSessionTiming sessionTiming;
  public final ImmutableList<RtspTrackTiming> trackTimingList;

  public RtspPlayResponse(int status, RtspSessionTiming sessionTiming, ImmutableList<RtspTrackTiming> trackTimingList) {
    this.status = status;
    this.sessionTiming = sessionTiming;
    this.trackTimingList = trackTimingList;
  }
}
