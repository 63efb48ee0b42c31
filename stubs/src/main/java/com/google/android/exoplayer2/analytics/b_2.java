// Stand-in for an unidentified R8-renamed library member: the obfuscated AnalyticsListener (the real
// class, served) callback s that takes an event time alone; candidates: onSeekStarted,
// onDrmSessionAcquired, onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved, onDrmSessionReleased,
// onPlayerReleased. app.dispatch.MultiCallback's default invoke calls it; nothing tells
// the candidates apart, and nothing in the build posts that kind.
package com.google.android.exoplayer2.analytics;

public final class b_2 {
  private b_2() {}

  public static void s(AnalyticsListener listener, AnalyticsListener.EventTime eventTime) {
    throw new UnsupportedOperationException(
        "AnalyticsListener.s: onSeekStarted, onDrmSessionAcquired, onDrmKeysLoaded, onDrmKeysRestored,"
            + " onDrmKeysRemoved, onDrmSessionReleased or onPlayerReleased");
  }
}
