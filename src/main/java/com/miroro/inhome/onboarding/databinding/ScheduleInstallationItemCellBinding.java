/*
 * Holds the schedule installation cell: one text view in a linear layout root. inflate always
 * hands the new root to bind, which looks up the text view and throws, naming it, if absent. The
 * container field needs no lookup because it is the root itself.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.schedule_installation_item_cell, written the way the generated ones look. */
public final class ScheduleInstallationItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set from the same object as rootView: bind passes the cast root for both, so changes to
   * container affect the root.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView scheduleInstallation;

  public ScheduleInstallationItemCellBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView scheduleInstallation) {
    this.rootView = rootView;
    this.container = container;
    this.scheduleInstallation = scheduleInstallation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleInstallationItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleInstallationItemCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_installation_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleInstallationItemCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only child looked up. A null result jumps to the error path with id still set
      // to scheduleInstallation.
      id = R.id.scheduleInstallation;
      TextView scheduleInstallation = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInstallation == null) {
        break missingId;
      }
      // The root is cast twice, for rootView and for container. A root that is not a LinearLayout
      // throws ClassCastException.
      return new ScheduleInstallationItemCellBinding((LinearLayout) rootView, (LinearLayout) rootView, scheduleInstallation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
