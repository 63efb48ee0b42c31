/*
 * Holds a horizontal key-value settings cell: left and right icons, key and value text views, and
 * a caret image, in a constraint layout root. inflate always delegates to bind, which finds the
 * five children in a fixed order and stores them in final fields. bind throws on the first view it
 * cannot find, so a returned binding never has a missing view.
 */
package com.miroro.inhome.settings.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.settings_key_value_horizontal_item_cell, written the way the generated ones look. */
public final class SettingsKeyValueHorizontalItemCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final TextView horizontalKey;

  @NonNull
  public final TextView horizontalValue;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView horizontalCaret;

  private SettingsKeyValueHorizontalItemCellBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftIcon, @NonNull TextView horizontalKey, @NonNull TextView horizontalValue, @NonNull ImageView rightIcon, @NonNull ImageView horizontalCaret) {
    this.rootView = rootView;
    this.leftIcon = leftIcon;
    this.horizontalKey = horizontalKey;
    this.horizontalValue = horizontalValue;
    this.rightIcon = rightIcon;
    this.horizontalCaret = horizontalCaret;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsKeyValueHorizontalItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes this call return the layout's root. A non-null parent still supplies
    // its layout params, and parent must be non-null when attachToParent asks for the manual
    // addView.
    View root = inflater.inflate(R.layout.settings_key_value_horizontal_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsKeyValueHorizontalItemCellBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the five lookups, and a null result breaks out with it unchanged.
    // If leftIcon, horizontalKey and horizontalValue are found but rightIcon is not, the error
    // names rightIcon and horizontalCaret is never searched.
    missingId: {
      id = R.id.leftIcon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }
      id = R.id.horizontalKey;
      TextView horizontalKey = ViewBindings.findChildViewById(rootView, id);
      if (horizontalKey == null) {
        break missingId;
      }
      id = R.id.horizontalValue;
      TextView horizontalValue = ViewBindings.findChildViewById(rootView, id);
      if (horizontalValue == null) {
        break missingId;
      }
      id = R.id.rightIcon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }
      id = R.id.horizontalCaret;
      ImageView horizontalCaret = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCaret == null) {
        break missingId;
      }
      // Only reached when all five lookups succeeded. The root must be a ConstraintLayout, or this
      // cast throws ClassCastException instead of the missing-view error.
      return new SettingsKeyValueHorizontalItemCellBinding((ConstraintLayout) rootView, leftIcon, horizontalKey, horizontalValue, rightIcon, horizontalCaret);
    }
    // Resolves the numeric ID through the root's resources to its package:type/name form, which
    // becomes the message of the thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
