// Stand-in for an unidentified R8-renamed library member: the obfuscated DrmSessionEventListener (the
// real class, served) callback H that takes a window index and a media period id; candidates:
// onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved, onDrmSessionReleased (the steps
// DrmSessionEventListener.EventDispatcher posts). app.camera3.CameraActionRunnable's kind 12 calls it;
// nothing tells the candidates apart, and nothing in the build posts that kind.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public final class b_2 {
  private b_2() {}

  public static void H(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    throw new UnsupportedOperationException(
        "DrmSessionEventListener.H: onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved or onDrmSessionReleased");
  }
}
