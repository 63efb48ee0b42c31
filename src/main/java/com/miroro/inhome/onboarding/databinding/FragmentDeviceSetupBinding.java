/*
 * Exposes the device setup screen's toolbar, two image views, a RecyclerView, an
 * ExpandableListView and a next button as public final fields. inflate creates the view tree,
 * using the parent only for layout params, optionally adds it, and then delegates to bind. bind
 * resolves the six children in declaration order and stops with an exception naming the first
 * absent id, so a returned binding always has every field filled.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_device_setup, written the way the generated ones look. */
public final class FragmentDeviceSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final ImageView help;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final ExpandableListView expandedDeviceList;

  @NonNull
  public final Button next;

  /**
   * Public, so a caller holding these views can build an instance directly, skipping every check
   * that bind makes.
   */
  public FragmentDeviceSetupBinding(@NonNull ConstraintLayout rootView, @NonNull Toolbar toolbar, @NonNull ImageView walmartLogo, @NonNull ImageView help, @NonNull RecyclerView items, @NonNull ExpandableListView expandedDeviceList, @NonNull Button next) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.walmartLogo = walmartLogo;
    this.help = help;
    this.items = items;
    this.expandedDeviceList = expandedDeviceList;
    this.next = next;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceSetupBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not turned into LayoutParams
    // until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceSetupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_setup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceSetupBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order and the block exits at the first null. If both items and
    // next were absent, the exception would name only items.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so this assignment casts the result; a view of another class
      // under this id throws ClassCastException rather than yielding null.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.walmartLogo;
      ImageView walmartLogo = ViewBindings.findChildViewById(rootView, id);
      if (walmartLogo == null) {
        break missingId;
      }
      id = R.id.help;
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.items;
      RecyclerView items = ViewBindings.findChildViewById(rootView, id);
      if (items == null) {
        break missingId;
      }
      id = R.id.expandedDeviceList;
      ExpandableListView expandedDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (expandedDeviceList == null) {
        break missingId;
      }
      id = R.id.next;
      Button next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      return new FragmentDeviceSetupBinding((ConstraintLayout) rootView, toolbar, walmartLogo, help, items, expandedDeviceList, next);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in something like ":id/toolbar" rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
