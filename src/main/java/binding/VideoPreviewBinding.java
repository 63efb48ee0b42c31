/*
 * Holds typed references to the video preview screen's views. It has no inflate or bind, so
 * whoever builds it passes every view to the constructor, and getRoot returns the root for the
 * fragment to show.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fragment_video_preview.xml; CCVideoPreviewFragment looks the views up. */
public final class VideoPreviewBinding implements ViewBinding {
  /**
   * Kept private: getRoot is its only way out, and callers reach the other views through the
   * public fields.
   */
  private final ConstraintLayout rootView;

  public final ImageView btnClose;

  public final AppCompatImageView btnSetting;

  public final AppCompatButton btnWithVideo;

  public final AppCompatButton btnWithoutVideo;

  public final TextView lblPreview;

  public final AppCompatImageView previewIv;

  public final FrameLayout previewLayout;

  /**
   * No view is checked here, so a null passed in stays null in its field.
   */
  public VideoPreviewBinding(ConstraintLayout rootView, ImageView btnClose,
      AppCompatImageView btnSetting, AppCompatButton btnWithVideo, AppCompatButton btnWithoutVideo,
      TextView lblPreview, AppCompatImageView previewIv, FrameLayout previewLayout) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSetting = btnSetting;
    this.btnWithVideo = btnWithVideo;
    this.btnWithoutVideo = btnWithoutVideo;
    this.lblPreview = lblPreview;
    this.previewIv = previewIv;
    this.previewLayout = previewLayout;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
