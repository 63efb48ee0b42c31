/*
 * Binds the authentication screen's app bar, toolbar, two image views and its open button to
 * public final fields. inflate produces the view tree and hands it to bind, which finds the five
 * children in a fixed order and throws on the first that is absent. The root ConstraintLayout is
 * exposed twice, through getRoot and through containerView.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_homebase_auth, written the way the generated ones look. */
public final class FragmentHomebaseAuthBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final Toolbar homebaseToolbar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final ImageView homebaseHelp;

  @NonNull
  public final Button openHomebase;

  public FragmentHomebaseAuthBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout containerView, @NonNull AppBarLayout appbar, @NonNull Toolbar homebaseToolbar, @NonNull ImageView walmartLogo, @NonNull ImageView homebaseHelp, @NonNull Button openHomebase) {
    this.rootView = rootView;
    this.containerView = containerView;
    this.appbar = appbar;
    this.homebaseToolbar = homebaseToolbar;
    this.walmartLogo = walmartLogo;
    this.homebaseHelp = homebaseHelp;
    this.openHomebase = openHomebase;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomebaseAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomebaseAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here. Attaching is left to the explicit
    // addView, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_homebase_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomebaseAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The app bar is checked before the toolbar. Views nested inside the app bar are still
      // found, because the search reaches descendants of the root's children.
      id = R.id.appbar;
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }
      id = R.id.homebaseToolbar;
      // The generic lookup is assigned to the androidx Toolbar type; a platform Toolbar placed
      // under this id would throw ClassCastException here.
      Toolbar homebaseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (homebaseToolbar == null) {
        break missingId;
      }
      id = R.id.walmartLogo;
      ImageView walmartLogo = ViewBindings.findChildViewById(rootView, id);
      if (walmartLogo == null) {
        break missingId;
      }
      id = R.id.homebaseHelp;
      ImageView homebaseHelp = ViewBindings.findChildViewById(rootView, id);
      if (homebaseHelp == null) {
        break missingId;
      }
      id = R.id.openHomebase;
      Button openHomebase = ViewBindings.findChildViewById(rootView, id);
      if (openHomebase == null) {
        break missingId;
      }
      // The root is cast twice, once per parameter; both casts throw ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new FragmentHomebaseAuthBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, appbar, homebaseToolbar, walmartLogo, homebaseHelp, openHomebase);
    }
    // Only the first missing id is reported; any later children are never looked up once a lookup
    // returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
