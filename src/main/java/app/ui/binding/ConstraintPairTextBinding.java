package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Keeps the root, the container inside it and one text view. b() returns the root.
 */
public final class ConstraintPairTextBinding implements androidx.viewbinding.ViewBinding {

  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final TextView text;

  public final ConstraintLayout container;

  /**
   * The argument order differs from the field order.
   */
  public ConstraintPairTextBinding(ConstraintLayout root, ConstraintLayout container,
                                 TextView text) {
    this.root = root;
    this.container = container;
    this.text = text;
  }
}
