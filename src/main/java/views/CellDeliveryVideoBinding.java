/*
 * Bundles the views of a delivery video cell (an illustration, an icon container, a video button,
 * a video container and a progress bar), all found by the caller before construction.
 */
package views;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/cell_delivery__video.xml: a delivery's video preview, button and progress. */
public final class CellDeliveryVideoBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final LinearLayoutCompat iconContainer;
  public final ImageView illustration;
  public final Button videoButton;
  public final ConstraintLayout videoContainer;
  public final ProgressBar videoProgressBar;

  /**
   * Arguments are stored as given, and videoContainer and rootView are both ConstraintLayouts, so
   * swapping the first and fifth arguments would still compile; only argument order keeps them
   * apart.
   */
  public CellDeliveryVideoBinding(ConstraintLayout rootView, LinearLayoutCompat iconContainer,
      ImageView illustration, Button videoButton, ConstraintLayout videoContainer,
      ProgressBar videoProgressBar) {
    this.rootView = rootView;
    this.iconContainer = iconContainer;
    this.illustration = illustration;
    this.videoButton = videoButton;
    this.videoContainer = videoContainer;
    this.videoProgressBar = videoProgressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
