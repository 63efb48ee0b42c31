/*
 * Binding for a ConstraintLayout root holding one button; getRoot returns the first constructor
 * argument, and the button is taken from the third.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintButtonBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final Button button;

  public ConstraintButtonBinding(ConstraintLayout root, ConstraintLayout constraintLayout, Button button) {
    this.root = root;
    this.button = button;
  }

}
