// Stand-in for an unidentified R8-renamed library member: one of ExoPlayer's DrmSessionEventListener
// callbacks that take a window index and a media period id, as the listener's obfuscated type declares
// it; candidates: onDrmKeysLoaded, onDrmKeysRestored, onDrmKeysRemoved, onDrmSessionReleased (the steps
// DrmSessionEventListener.EventDispatcher posts). app.camera3.CameraActionRunnable's kind 12 calls H;
// nothing tells the candidates apart, and nothing in the build posts it.
package com.google.android.exoplayer2.drm;

import com.google.android.exoplayer2.source.MediaSource;

public interface b_2 {
  void H(int windowIndex, MediaSource.MediaPeriodId mediaPeriodId);
}
