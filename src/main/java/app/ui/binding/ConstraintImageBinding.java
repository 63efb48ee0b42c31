/*
 * Binding that keeps only its root ConstraintLayout, which getRoot returns; the image and text
 * views passed in are not fields, so callers reach them through the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintImageBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public ConstraintImageBinding(ConstraintLayout root, ImageView backgroundImage, TextView textView,
                                 TextView description, ConstraintLayout constraintLayout) {
    this.root = root;
  }

}
