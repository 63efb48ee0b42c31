package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the label, divider, icon and subtitle under a constraint root, which b() returns.
 */
public final class ConstraintLabelBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final TextView label;

  public final View divider;

  public final ImageView icon;

  public final TextView subtitle;

  /**
   * The FrameLayout argument is not stored.
   */
  public ConstraintLabelBinding(ConstraintLayout root, TextView label, FrameLayout constraintLayout,
                                 View divider, ImageView icon, TextView subtitle) {
    this.root = root;
    this.label = label;
    this.divider = divider;
    this.icon = icon;
    this.subtitle = subtitle;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
