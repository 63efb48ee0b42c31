// Stand-in for ExoPlayer's RTSP message channel (exoplayer-rtsp is not served by Maven Central): the
// connection the RTSP client writes its messages to. Nothing in the tree opens one.
package rtspmessage;

import java.util.List;

public abstract class RtspMessageChannel {
  /** Writes the message, one line each. */
  public abstract void b(List<String> message);
}
