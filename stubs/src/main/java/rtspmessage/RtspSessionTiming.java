// Stand-in for ExoPlayer's RtspSessionTiming (exoplayer-rtsp is not served by Maven Central): the
// normal play time range of a Range header ("npt=10-20.5", "npt=now-", "npt=0:01:00-").
package rtspmessage;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RtspSessionTiming {
  /** From the start, with no end (a live session). */
  public static final RtspSessionTiming DEFAULT = new RtspSessionTiming(0, C.TIME_UNSET);

  private static final Pattern NPT = Pattern.compile("npt[:=]\\s?([^-\\s]+)-([^;\\s]*).*");
  private static final Pattern HHMMSS = Pattern.compile("(\\d+):(\\d{1,2}):(\\d{1,2}(?:\\.\\d+)?)");

  public final long startTimeMs;
  /** C.TIME_UNSET when the range is open. */
  public final long stopTimeMs;

  private RtspSessionTiming(long startTimeMs, long stopTimeMs) {
    this.startTimeMs = startTimeMs;
    this.stopTimeMs = stopTimeMs;
  }

  public static RtspSessionTiming parseTiming(String range) throws ParserException {
    Matcher matcher = NPT.matcher(range.trim());
    if (!matcher.matches()) {
      throw ParserException.createForMalformedManifest("Unsupported Range " + range, null);
    }
    String stop = matcher.group(2);
    return new RtspSessionTiming(nptMs(matcher.group(1), range), stop.isEmpty() ? C.TIME_UNSET : nptMs(stop, range));
  }

  /** A time as "now", seconds or h:mm:ss, in milliseconds; "now" is 0. */
  private static long nptMs(String time, String range) throws ParserException {
    try {
      if (time.equals("now")) {
        return 0;
      }
      Matcher hhmmss = HHMMSS.matcher(time);
      if (hhmmss.matches()) {
        return (Long.parseLong(hhmmss.group(1)) * 3600 + Long.parseLong(hhmmss.group(2)) * 60) * 1000
            + Math.round(Double.parseDouble(hhmmss.group(3)) * 1000);
      }
      return Math.round(Double.parseDouble(time) * 1000);
    } catch (NumberFormatException e) {
      throw ParserException.createForMalformedManifest("Malformed Range " + range, e);
    }
  }
}
