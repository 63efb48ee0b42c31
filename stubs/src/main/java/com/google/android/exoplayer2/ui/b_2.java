// Stand-in for an unidentified R8-renamed library class; candidates: ExoPlayer UI 2.19.1's
// StyledPlayerControlViewLayoutManager (five posted no-argument steps; which one not shown);
// nothing in the build creates or posts it. androidx.activity.c_2's kind 8 runs its step c.
package com.google.android.exoplayer2.ui;

public interface b_2 {
  void c();
}
