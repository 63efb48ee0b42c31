// Stand-in for ExoPlayer's RtspTrackTiming (exoplayer-rtsp is not served by Maven Central): each
// track's entry of an RTP-Info header ("url=trackID=1;seq=45102;rtptime=12345678, url=...").
package rtspmessage;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;

/**
 * Splits an RTP-Info value at commas into entries and each entry at semicolons into name=value
 * parameters, resolving a relative url against the session URI. Any other parameter name, an
 * unparsable seq or rtptime, a missing url, or an entry with neither seq nor rtptime throws a
 * ParserException.
 */
public final class RtspTrackTiming {
  /** The track's URI, resolved against the session's. */
  public final Uri uri;
  /** C.INDEX_UNSET when the entry has no seq. */
  public final int sequenceNumber;
  /** C.TIME_UNSET when the entry has no rtptime. */
  public final long rtpTimestamp;

  private RtspTrackTiming(Uri uri, int sequenceNumber, long rtpTimestamp) {
    this.uri = uri;
    this.sequenceNumber = sequenceNumber;
    this.rtpTimestamp = rtpTimestamp;
  }

  public static ImmutableList<RtspTrackTiming> parseTrackTiming(String rtpInfo, Uri sessionUri) throws ParserException {
    ImmutableList.Builder<RtspTrackTiming> timings = ImmutableList.builder();
    for (String entry : rtpInfo.split(",")) {
      Uri uri = null;
      int sequenceNumber = C.INDEX_UNSET;
      long rtpTimestamp = C.TIME_UNSET;
      for (String parameter : entry.trim().split(";")) {
        int equals = parameter.indexOf('=');
        String name = equals < 0 ? parameter : parameter.substring(0, equals).trim();
        String value = equals < 0 ? "" : parameter.substring(equals + 1).trim();
        try {
          if (name.equals("url")) {
            uri = Uri.parse(value).isAbsolute() ? Uri.parse(value) : sessionUri.buildUpon().appendEncodedPath(value).build();
          } else if (name.equals("seq")) {
            sequenceNumber = Integer.parseInt(value);
          } else if (name.equals("rtptime")) {
            rtpTimestamp = Long.parseLong(value);
          } else {
            throw ParserException.createForMalformedManifest("Unknown RTP-Info parameter " + name, null);
          }
        } catch (NumberFormatException e) {
          throw ParserException.createForMalformedManifest("Malformed RTP-Info " + parameter, e);
        }
      }
      if (uri == null || (sequenceNumber == C.INDEX_UNSET && rtpTimestamp == C.TIME_UNSET)) {
        throw ParserException.createForMalformedManifest("Incomplete RTP-Info entry " + entry, null);
      }
      timings.add(new RtspTrackTiming(uri, sequenceNumber, rtpTimestamp));
    }
    return timings.build();
  }
}
