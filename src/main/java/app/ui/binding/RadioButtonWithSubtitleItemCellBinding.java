/*
 * Holds the views of one radio-option row as AddressDelegate looks them up. The constructor only
 * stores them, and getRoot returns the ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The views of radio_button_with_subtitle_item_cell, as AddressDelegate looks them up. */
public final class RadioButtonWithSubtitleItemCellBinding implements ViewBinding {

  /**
   * Public, unlike the private roots of the other bindings, and carries no null marks.
   */
  public final ConstraintLayout root;

  public final TextView radioDescription;

  public final AppCompatRadioButton radioOption;

  /**
   * Only stored; no code here reads it.
   */
  public final View view;

  public RadioButtonWithSubtitleItemCellBinding(ConstraintLayout root, TextView radioDescription,
      AppCompatRadioButton radioOption, View view) {
    this.root = root;
    this.radioDescription = radioDescription;
    this.radioOption = radioOption;
    this.view = view;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
