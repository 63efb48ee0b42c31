/*
 * Holds the keypad code cell: a text input layout and the edit text that takes the code. The
 * one-argument inflate delegates to the three-argument form, which inflates the layout and hands
 * the root to bind. bind checks both views in order and throws on the first one missing, so a
 * returned binding always has every field set.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.keypad_code_field_item_cell, written the way the generated ones look. */
public final class KeypadCodeFieldItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputLayout updateCode;

  @NonNull
  public final TextInputEditText keypadCode;

  public KeypadCodeFieldItemCellBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout updateCode, @NonNull TextInputEditText keypadCode) {
    this.rootView = rootView;
    this.updateCode = updateCode;
    this.keypadCode = keypadCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeypadCodeFieldItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeypadCodeFieldItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the layout root, then adds it to parent only
    // when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.keypad_code_field_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeypadCodeFieldItemCellBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id is left naming
    // the view that was not found, for example R.id.keypadCode when only the layout wrapper
    // exists.
    missingId: {
      id = R.id.updateCode;
      TextInputLayout updateCode = ViewBindings.findChildViewById(rootView, id);
      if (updateCode == null) {
        break missingId;
      }
      id = R.id.keypadCode;
      TextInputEditText keypadCode = ViewBindings.findChildViewById(rootView, id);
      if (keypadCode == null) {
        break missingId;
      }
      // The cast to LinearLayout happens only after both children are found. A root of another
      // type fails here with a ClassCastException, not with the missing-view error.
      return new KeypadCodeFieldItemCellBinding((LinearLayout) rootView, updateCode, keypadCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
