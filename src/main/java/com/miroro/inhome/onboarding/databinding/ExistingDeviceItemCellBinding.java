/*
 * Wraps the single RadioButton that makes up one device list cell. inflate builds it without
 * attaching it first, and bind simply casts the root, so both fields refer to that one button.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.existing_device_item_cell, written the way the generated ones look. */
public final class ExistingDeviceItemCellBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;
  @NonNull
  public final RadioButton radioOption;

  /**
   * Private, so instances come only from inflate or bind.
   */
  private ExistingDeviceItemCellBinding(@NonNull RadioButton rootView, @NonNull RadioButton radioOption) {
    this.rootView = rootView;
    this.radioOption = radioOption;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ExistingDeviceItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.existing_device_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExistingDeviceItemCellBinding bind(@NonNull View rootView) {
    // No child lookup takes place, so the missing-view exception cannot occur; a root that is not
    // a RadioButton fails with ClassCastException.
    return new ExistingDeviceItemCellBinding((RadioButton) rootView, (RadioButton) rootView);
  }
}
