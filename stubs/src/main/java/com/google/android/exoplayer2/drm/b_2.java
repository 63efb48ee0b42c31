// Stand-in for an unidentified R8-renamed library member: the obfuscated DrmSessionEventListener (the
// real class, served) callbacks H and E that take a window index and a media period id; candidates:
// onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved, onDrmSessionReleased (the steps
// DrmSessionEventListener.EventDispatcher posts). app.camera3.CameraActionRunnable's kind 12 calls H,
// app.camera3.ActionRunnable's kind 8 calls E; nothing tells the candidates apart, and nothing in the
// build posts either kind.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public final class b_2 {
  private b_2() {}

  public static void H(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    throw new UnsupportedOperationException(
        "DrmSessionEventListener.H: onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved or onDrmSessionReleased");
  }

  public static void E(
      DrmSessionEventListener listener, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId) {
    throw new UnsupportedOperationException(
        "DrmSessionEventListener.E: onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved or onDrmSessionReleased");
  }
}
