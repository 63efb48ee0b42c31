// Stand-in for ExoPlayer's RTSP message headers (R8 name e_2; exoplayer-rtsp is not served by Maven
// Central) and their builder b_2: names matched without case, values kept in the order added.
package com.google.android.exoplayer2.source.rtsp;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;

import java.util.List;

public final class e_2 {
  private static final ImmutableList<String> NAMES = ImmutableList.of(
      "Accept", "Allow", "Authorization", "Bandwidth", "Blocksize", "Cache-Control", "Connection",
      "Content-Base", "Content-Encoding", "Content-Language", "Content-Length", "Content-Location",
      "Content-Type", "CSeq", "Date", "Expires", "Location", "Proxy-Authenticate", "Proxy-Require",
      "Public", "Range", "RTP-Info", "RTCP-Interval", "Scale", "Session", "Speed", "Supported",
      "Timestamp", "Transport", "User-Agent", "Via", "WWW-Authenticate");

  /** The values by header name, each name written as the standard spells it. */
  public final ImmutableListMultimap<String, String> a;

  private e_2(ImmutableListMultimap<String, String> values) {
    this.a = values;
  }

  /** The standard spelling of a header name ("cseq" gives "CSeq"); an unknown name as given. */
  public static String a(String name) {
    for (String known : NAMES) {
      if (known.equalsIgnoreCase(name)) {
        return known;
      }
    }
    return name;
  }

  /** The last value of the header, or null when the message has none. */
  public String b(String name) {
    ImmutableList<String> values = a.get(a(name));
    return values.isEmpty() ? null : values.get(values.size() - 1);
  }

  public static final class b_2 {
    private final ImmutableListMultimap.Builder<String, String> values = ImmutableListMultimap.builder();

    public b_2() {}

    /** The headers every request or reply carries: user agent, CSeq and, once set up, the session. */
    public b_2(String userAgent, String sessionId, int cSeq) {
      add("User-Agent", userAgent);
      add("CSeq", String.valueOf(cSeq));
      if (sessionId != null) {
        add("Session", sessionId);
      }
    }

    /** Adds each "Name: value" line; a line without a colon is skipped. */
    public b_2 b(List<String> lines) {
      for (String line : lines) {
        int colon = line.indexOf(':');
        if (colon > 0) {
          add(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
        }
      }
      return this;
    }

    public e_2 c() {
      return new e_2(values.build());
    }

    private void add(String name, String value) {
      values.put(a(name), value);
    }
  }
}
