package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root, the inner content layout and the title text. b() returns the root.
 */
public final class ConstraintTextBinding implements b3.a_2 {
  @Override
  public View b() {
    return root;
  }

  public final ConstraintLayout root;

  public final ConstraintLayout contentLayout;

  public final TextView titleText;

  public ConstraintTextBinding(ConstraintLayout root, ConstraintLayout constraintLayout, TextView titleText, TextView textView, ImageView imageView) {
    this.root = root;
    // The second layout argument becomes contentLayout.
    this.contentLayout = constraintLayout;
    this.titleText = titleText;
  }

}
