/*
 * Binds the splash screen layout, whose FrameLayout root holds the logo image; bind looks the logo
 * up by ID and throws a NullPointerException naming it when it is absent.
 */
package com.miroro.inhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.miroro.inhome.R;

/** View binding for res/layout/activity_splash.xml. */
public final class ActivitySplashBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView logo;

  private ActivitySplashBinding(FrameLayout rootView, ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent shapes the root's layout parameters only; the root is added to the parent below
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySplashBinding bind(View rootView) {
    ImageView logo = ViewBindings.findChildViewById(rootView, R.id.logo);
    if (logo == null) {
      throw new NullPointerException("Missing required view with ID: "
          + rootView.getResources().getResourceName(R.id.logo));
    }
    // The cast requires the layout's root to be a FrameLayout; otherwise a ClassCastException is
    // thrown.
    return new ActivitySplashBinding((FrameLayout) rootView, logo);
  }
}
