/*
 * Binds the app-update bottom dialog layout: a close icon and two buttons, update and not-now.
 * Callers use inflate to create the views or bind on an existing root; either way every field is
 * non-null, or bind throws before an instance exists.
 */
package com.miroro.inhome.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.app_updates_message_bottom_dialog, written the way the generated ones look. */
public final class AppUpdatesMessageBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final Button updateApp;

  @NonNull
  public final Button notNow;

  public AppUpdatesMessageBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeCross, @NonNull Button updateApp, @NonNull Button notNow) {
    this.rootView = rootView;
    this.closeCross = closeCross;
    this.updateApp = updateApp;
    this.notNow = notNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdatesMessageBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdatesMessageBottomDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent's layout parameters apply;
    // attaching happens below only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.app_updates_message_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdatesMessageBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here before searching, so a break out of the labeled block leaves
    // the ID of the child that was not found; e.g. a root with close_cross but no updateApp
    // reports updateApp.
    int id;
    missingId: {
      id = R.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }
      id = R.id.updateApp;
      Button updateApp = ViewBindings.findChildViewById(rootView, id);
      if (updateApp == null) {
        break missingId;
      }
      id = R.id.notNow;
      Button notNow = ViewBindings.findChildViewById(rootView, id);
      if (notNow == null) {
        break missingId;
      }
      // The root cast requires the layout's top element to be a LinearLayout; any other type
      // throws ClassCastException here.
      return new AppUpdatesMessageBottomDialogBinding((LinearLayout) rootView, closeCross, updateApp, notNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
