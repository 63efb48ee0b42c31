/*
 * Binding with a ConstraintLayout root, returned by getRoot, and one TextView; of the two
 * ConstraintLayout arguments, only the first becomes the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConstraintTextViewBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final TextView text;

  public ConstraintTextViewBinding(ConstraintLayout root, ConstraintLayout constraintLayout,
                                 TextView text) {
    this.root = root;
    this.text = text;
  }

}
