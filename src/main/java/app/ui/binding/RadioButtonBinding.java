/*
 * Binding for a row made of a ConstraintLayout root, returned by getRoot, an AppCompat radio
 * button and a divider view, each stored as given with no lookup or checks.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class RadioButtonBinding implements androidx.viewbinding.ViewBinding {

  public final ConstraintLayout root;

  public final AppCompatRadioButton radioButton;

  public final View divider;

  public RadioButtonBinding(ConstraintLayout root, AppCompatRadioButton radioButton, View divider) {
    this.root = root;
    this.radioButton = radioButton;
    this.divider = divider;
  }

  @Override
  public View getRoot() {
    return root;
  }

}
