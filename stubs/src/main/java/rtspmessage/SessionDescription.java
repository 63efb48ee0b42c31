// Stand-in for ExoPlayer's RTSP SessionDescription (exoplayer-rtsp is not served by Maven Central):
// what SessionDescriptionParser keeps of a DESCRIBE's SDP body.
package rtspmessage;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

public final class SessionDescription {
  /** The session's "a=name:value" lines, before the first media line. */
  public final ImmutableMap<String, String> attributes;
  /** The "m=" lines, one a track. */
  public final ImmutableList<String> media;

  SessionDescription(ImmutableMap<String, String> attributes, ImmutableList<String> media) {
    this.attributes = attributes;
    this.media = media;
  }
}
