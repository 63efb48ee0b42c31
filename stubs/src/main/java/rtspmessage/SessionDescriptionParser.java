// Stand-in for ExoPlayer's RTSP SessionDescriptionParser (exoplayer-rtsp is not served by Maven
// Central): reads a DESCRIBE's SDP body ("type=value" lines, RFC 4566) into a SessionDescription.
package rtspmessage;

import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads SDP line by line, skipping blank lines. It keeps only the m= lines and the a= lines that
 * come before the first m=, with a repeated attribute name replacing the earlier value. A line
 * that is not letter=value throws a ParserException, and so does a body with no v= line.
 */
public final class SessionDescriptionParser {
  private static final Pattern LINE = Pattern.compile("([a-z])=\\s?(.*)");

  private SessionDescriptionParser() {}

  public static SessionDescription parse(String sdp) throws ParserException {
    Map<String, String> attributes = new LinkedHashMap<>();
    ImmutableList.Builder<String> media = ImmutableList.builder();
    boolean version = false;
    boolean inMedia = false;
    for (String line : sdp.split("\r?\n")) {
      if (line.isEmpty()) {
        continue;
      }
      Matcher matcher = LINE.matcher(line);
      if (!matcher.matches()) {
        throw ParserException.createForMalformedManifest("Malformed SDP line " + line, null);
      }
      String value = matcher.group(2);
      switch (matcher.group(1)) {
        case "v":
          version = true;
          break;
        case "m":
          inMedia = true;
          media.add(value);
          break;
        case "a":
          if (!inMedia) {
            int colon = value.indexOf(':');
            attributes.put(colon < 0 ? value : value.substring(0, colon), colon < 0 ? "" : value.substring(colon + 1));
          }
          break;
        default:
          break;
      }
    }
    if (!version) {
      throw ParserException.createForMalformedManifest("SDP without a version line", null);
    }
    return new SessionDescription(ImmutableMap.copyOf(attributes), media.build());
  }
}
