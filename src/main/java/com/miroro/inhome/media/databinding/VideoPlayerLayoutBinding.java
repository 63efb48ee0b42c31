/*
 * Holds the views of the video player screen, from the ExoPlayer PlayerView to the buffering box,
 * spinner, live and download buttons. The constructor only stores what it is given, so the caller
 * that finds the views decides which exist. By the annotations, the associate avatar, the
 * meet-associate text and its container may be absent, while every other view must be present.
 */
package com.miroro.inhome.media.databinding;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.exoplayer2.ui.PlayerView;
import com.miroro.inhome.design.SpinnerLoaderView;

/**
 * View binding for R.layout.video_player_layout, written the way the generated ones look; the
 * views are looked up by VideoPlayerBindingInflater.
 */
public final class VideoPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Callers must null-check this and the two meet-associate fields before use; the annotation is
   * the only marker, and nothing at runtime enforces it.
   */
  @Nullable
  public final ImageView associateAvatar;

  @NonNull
  public final LinearLayout bufferBox;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ImageButton download;

  @NonNull
  public final Button live;

  @NonNull
  public final SpinnerLoaderView loadingSpinner;

  @NonNull
  public final ImageView logo;

  @Nullable
  public final TextView meetAssociate;

  @Nullable
  public final LinearLayout meetAssociateView;

  @NonNull
  public final TextView slowConnection;

  @NonNull
  public final PlayerView videoPlayer;

  /**
   * videoPlayerLayout has the root's type but is passed separately; it may be the root view itself
   * or another view, as the caller chooses.
   */
  @NonNull
  public final ConstraintLayout videoPlayerLayout;

  public VideoPlayerLayoutBinding(@NonNull ConstraintLayout rootView,
      @Nullable ImageView associateAvatar, @NonNull LinearLayout bufferBox,
      @NonNull ImageView close, @NonNull ImageButton download, @NonNull Button live,
      @NonNull SpinnerLoaderView loadingSpinner, @NonNull ImageView logo,
      @Nullable TextView meetAssociate, @Nullable LinearLayout meetAssociateView,
      @NonNull TextView slowConnection, @NonNull PlayerView videoPlayer,
      @NonNull ConstraintLayout videoPlayerLayout) {
    this.rootView = rootView;
    this.associateAvatar = associateAvatar;
    this.bufferBox = bufferBox;
    this.close = close;
    this.download = download;
    this.live = live;
    this.loadingSpinner = loadingSpinner;
    this.logo = logo;
    this.meetAssociate = meetAssociate;
    this.meetAssociateView = meetAssociateView;
    this.slowConnection = slowConnection;
    this.videoPlayer = videoPlayer;
    this.videoPlayerLayout = videoPlayerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
