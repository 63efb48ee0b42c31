/*
 * Binding for a text input row: getRoot returns the root ConstraintLayout, while editText and
 * inputLayout give the Material text field and its TextInputLayout. The constructor takes editText
 * before inputLayout, and keeps only the first of its two ConstraintLayout arguments.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class TextInputBinding implements androidx.viewbinding.ViewBinding {
  @Override
  public View getRoot() {
    return root;
  }

  public final ConstraintLayout root;

  public final TextInputEditText editText;

  public final TextInputLayout inputLayout;

  public TextInputBinding(ConstraintLayout root, ConstraintLayout constraintLayout, TextInputEditText editText, TextInputLayout inputLayout) {
    this.root = root;
    this.editText = editText;
    this.inputLayout = inputLayout;
  }
}
