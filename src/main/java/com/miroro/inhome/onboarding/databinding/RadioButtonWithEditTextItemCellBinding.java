/*
 * Holds a radio option cell paired with a code input: the radio button, its text input layout and
 * the edit text. Both inflate overloads route through bind, which finds the three children in
 * order. It fails fast with a message naming the first view it could not find.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.radio_button_with_edit_text_item_cell, written the way the generated ones look. */
public final class RadioButtonWithEditTextItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioOption;

  @NonNull
  public final TextInputLayout codeTextField;

  @NonNull
  public final TextInputEditText field;

  public RadioButtonWithEditTextItemCellBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioOption, @NonNull TextInputLayout codeTextField, @NonNull TextInputEditText field) {
    this.rootView = rootView;
    this.radioOption = radioOption;
    this.codeTextField = codeTextField;
    this.field = field;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonWithEditTextItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach. The root then has no container
    // layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioButtonWithEditTextItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so this method gets the layout root back. When attachToParent is true,
    // parent must not be null, since the view is added to it with addView.
    View root = inflater.inflate(R.layout.radio_button_with_edit_text_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioButtonWithEditTextItemCellBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run radioOption, then codeTextField, then field. Each miss breaks out with id still
    // on that view, so if codeTextField is missing, field is never searched and the error names
    // codeTextField.
    missingId: {
      id = R.id.radioOption;
      RadioButton radioOption = ViewBindings.findChildViewById(rootView, id);
      if (radioOption == null) {
        break missingId;
      }
      id = R.id.codeTextField;
      TextInputLayout codeTextField = ViewBindings.findChildViewById(rootView, id);
      if (codeTextField == null) {
        break missingId;
      }
      id = R.id.field;
      TextInputEditText field = ViewBindings.findChildViewById(rootView, id);
      if (field == null) {
        break missingId;
      }
      // Only reached with all three views found. The root must be a LinearLayout for the cast to
      // succeed.
      return new RadioButtonWithEditTextItemCellBinding((LinearLayout) rootView, radioOption, codeTextField, field);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
