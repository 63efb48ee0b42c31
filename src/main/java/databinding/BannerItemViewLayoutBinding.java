/*
 * Holds the views of the banner item layout under a NestedScrollView root: image and video content
 * areas with a full-screen control, a download progress panel, scrolling and fixed title texts,
 * and two buttons. Only the constructor fills the fields, storing the views the caller passes.
 * Nothing is inflated or looked up here, and getRoot returns the root.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/** View binding for res/layout/banner_item_view_layout.xml; BannerItemShowFragment looks the views up. */
public final class BannerItemViewLayoutBinding implements ViewBinding {
  /**
   * Kept apart from scrollContent; whether the two are the same view depends on what the caller
   * passes.
   */
  private final NestedScrollView rootView;

  public final AppCompatImageView bannerContentView;

  public final AppCompatButton btnCancel;

  public final AppCompatButton btnNext;

  public final FrameLayout contentArea;

  public final AppCompatImageView fullScreenBtn;

  public final FrameLayout fullScreenBtnArea;

  public final LinearLayout panelProgress;

  /**
   * ExoPlayer's view for rendering playback; this class holds it but creates or attaches no
   * player.
   */
  public final PlayerView playerView;

  public final LinearLayout pointsView;

  public final ProgressBar progressBarDownload;

  public final NestedScrollView scrollContent;

  public final AppCompatTextView scrollTitleContent;

  public final AppCompatTextView titleContent;

  /**
   * Every field takes its argument unchanged with no null check, so the caller is responsible for
   * finding each view.
   */
  public BannerItemViewLayoutBinding(NestedScrollView rootView, AppCompatImageView bannerContentView,
      AppCompatButton btnCancel, AppCompatButton btnNext, FrameLayout contentArea,
      AppCompatImageView fullScreenBtn, FrameLayout fullScreenBtnArea, LinearLayout panelProgress,
      PlayerView playerView, LinearLayout pointsView, ProgressBar progressBarDownload,
      NestedScrollView scrollContent, AppCompatTextView scrollTitleContent,
      AppCompatTextView titleContent) {
    this.rootView = rootView;
    this.bannerContentView = bannerContentView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.contentArea = contentArea;
    this.fullScreenBtn = fullScreenBtn;
    this.fullScreenBtnArea = fullScreenBtnArea;
    this.panelProgress = panelProgress;
    this.playerView = playerView;
    this.pointsView = pointsView;
    this.progressBarDownload = progressBarDownload;
    this.scrollContent = scrollContent;
    this.scrollTitleContent = scrollTitleContent;
    this.titleContent = titleContent;
  }

  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }
}
