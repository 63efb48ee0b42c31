package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds an image and a text under a constraint root, which b() returns.
 */
public final class ConstraintImageTextBinding implements b3.a_2 {
  @Override
  public View b() {
    return root;
  }

  public final ConstraintLayout root;

  public final ImageView image;

  public final TextView text;

  /**
   * The inner layout argument is not stored.
   */
  public ConstraintImageTextBinding(ConstraintLayout root, ImageView image,
                                     ConstraintLayout constraintLayout, TextView text) {
    this.root = root;
    this.image = image;
    this.text = text;
  }

}
