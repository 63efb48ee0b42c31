// Stand-in for ExoPlayer's RTSP message statics (R8 name h; exoplayer-rtsp is not served by Maven
// Central): the request, status and Session line patterns, the line separator and the parses that
// the RTSP client's message listener calls.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;

import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rtspmessage.RtspAuthenticationInfo;

public final class h {
  /** A request line: the method (group 1) and URI (group 2). */
  public static final Pattern a = Pattern.compile("([A-Z_]+) (\\S+) RTSP/1\\.0");
  /** A status line: the status code (group 1) and reason (group 2). */
  public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
  /** A Session header: the session id (group 1) and optional timeout in seconds (group 2). */
  public static final Pattern d = Pattern.compile("([\\w$\\-.+]+)(?:;\\s?timeout=(\\d+))?");
  /** The line separator of RTSP messages. */
  public static final String h = "\r\n";

  /** A WWW-Authenticate challenge: its scheme (group 1) and parameters. */
  private static final Pattern CHALLENGE = Pattern.compile("(Basic|Digest)\\s+\\w+=.*", Pattern.CASE_INSENSITIVE);
  /** The method names by code: 1 is ANNOUNCE, 12 TEARDOWN; 0 is unset. */
  private static final ImmutableList<String> METHODS = ImmutableList.of("", "ANNOUNCE", "DESCRIBE",
      "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP",
      "SET_PARAMETER", "TEARDOWN");

  private h() {}

  /** The code of a method name ("DESCRIBE" gives 2). */
  public static int d(String method) {
    int code = METHODS.indexOf(method);
    if (code <= 0) {
      throw new IllegalArgumentException("Unknown RTSP method " + method);
    }
    return code;
  }

  /** The method codes a Public header lists; none for a missing header. */
  public static ImmutableList<Integer> e(String publicHeader) {
    ImmutableList.Builder<Integer> codes = ImmutableList.builder();
    if (publicHeader != null) {
      for (String method : publicHeader.split(",\\s?")) {
        codes.add(d(method));
      }
    }
    return codes.build();
  }

  /** The user and password in the URI's user info, or null when it has not both. */
  public static RtspAuthUserInfo f(Uri uri) {
    String userInfo = uri.getUserInfo();
    int colon = userInfo == null ? -1 : userInfo.indexOf(':');
    return colon < 0 ? null : new RtspAuthUserInfo(userInfo.substring(0, colon), userInfo.substring(colon + 1));
  }

  /** The scheme a WWW-Authenticate header asks for: 1 Basic, 2 Digest. */
  public static RtspAuthenticationInfo g(String header) throws ParserException {
    Matcher matcher = CHALLENGE.matcher(header.trim());
    if (!matcher.matches()) {
      throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + header, null);
    }
    return new RtspAuthenticationInfo(matcher.group(1).equalsIgnoreCase("Basic") ? 1 : 2);
  }

  /** The URI without its user info. */
  public static Uri h(Uri uri) {
    if (uri.getUserInfo() == null) {
      return uri;
    }
    String authority = uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort());
    return uri.buildUpon().encodedAuthority(authority).build();
  }

  /** The name of a method code (2 gives "DESCRIBE"). */
  public static String i(int method) {
    if (method <= 0 || method >= METHODS.size()) {
      throw new IllegalArgumentException("Unknown RTSP method code " + method);
    }
    return METHODS.get(method);
  }

  /** The user and password to answer a 401 with. */
  public static final class RtspAuthUserInfo {
    public final String username;
    public final String password;

    public RtspAuthUserInfo(String username, String password) {
      this.username = username;
      this.password = password;
    }
  }
}
