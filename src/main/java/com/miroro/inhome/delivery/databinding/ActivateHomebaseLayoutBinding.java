/*
 * Binds the home-base activation layout, exposing its LinearLayout root and the connect button;
 * inflate creates the views and passes the root to bind.
 */
package com.miroro.inhome.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;

/** View binding for R.layout.activate_homebase_layout, written the way the generated ones look. */
public final class ActivateHomebaseLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;
  @NonNull
  public final Button connectHomebaseButton;

  private ActivateHomebaseLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button connectHomebaseButton) {
    this.rootView = rootView;
    this.connectHomebaseButton = connectHomebaseButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivateHomebaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching gives the root the parent's layout parameters; the
    // explicit addView runs only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activate_homebase_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivateHomebaseLayoutBinding bind(@NonNull View rootView) {
    // The button is taken straight from findViewById, which searches the root and its descendants;
    // the root must be a LinearLayout and the found view a Button, or the casts throw
    // ClassCastException.
    return new ActivateHomebaseLayoutBinding((LinearLayout) rootView, (Button) rootView.findViewById(R.id.connectHomebaseButton));
  }
}
