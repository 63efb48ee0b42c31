/*
 * Holds the delivery question dialog: a title, a subtitle, a description input with its edit text,
 * and a save button. Both inflate overloads end in bind, which looks up all five children under
 * the root in a fixed order. It throws on the first one absent, so callers receive either a
 * complete binding or an exception naming that view.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.layout_delivery_question_dialog, written the way the generated ones look. */
public final class LayoutDeliveryQuestionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextInputLayout descriptionContainer;

  @NonNull
  public final TextInputEditText editTextDescription;

  @NonNull
  public final Button save;

  public LayoutDeliveryQuestionDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView subTitle, @NonNull TextInputLayout descriptionContainer, @NonNull TextInputEditText editTextDescription, @NonNull Button save) {
    this.rootView = rootView;
    this.title = title;
    this.subTitle = subTitle;
    this.descriptionContainer = descriptionContainer;
    this.editTextDescription = editTextDescription;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeliveryQuestionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root carries no container
    // layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeliveryQuestionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own root because attachToRoot is false. A non-null parent still shapes
    // its layout params. If attachToParent is true, parent must be non-null, since it is then
    // attached by hand with addView.
    View root = inflater.inflate(R.layout.layout_delivery_question_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeliveryQuestionDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first and then searches the views under rootView. A null result breaks out
    // with id still naming that step's view. If title and subTitle are found but
    // descriptionContainer is not, the message names descriptionContainer and the last two lookups
    // are skipped.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }
      id = R.id.descriptionContainer;
      TextInputLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }
      id = R.id.editTextDescription;
      TextInputEditText editTextDescription = ViewBindings.findChildViewById(rootView, id);
      if (editTextDescription == null) {
        break missingId;
      }
      id = R.id.save;
      Button save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }
      // Reached only when all five lookups succeeded. The root must be a LinearLayout, or the cast
      // throws.
      return new LayoutDeliveryQuestionDialogBinding((LinearLayout) rootView, title, subTitle, descriptionContainer, editTextDescription, save);
    }
    // Runs only after a break. The resource name comes from the same rootView, so it resolves
    // through that view's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
