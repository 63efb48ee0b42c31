/*
 * Holds direct references to the views of the carousel screen so callers never look them up by id
 * again. Either inflate overload builds the view tree and passes its root to bind. bind resolves
 * each required child, throws on the first one it cannot find, and otherwise returns an object
 * whose public final fields keep the same view instances for its whole life.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.miroro.inhome.R;

/** View binding for R.layout.demo_carousel_fragment, written the way the generated ones look. */
public final class DemoCarouselFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up separately: bind passes the root view twice, so this field and getRoot() return
   * the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ViewPager2 onBoardingSlider;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Button dismiss;

  public DemoCarouselFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ViewPager2 onBoardingSlider, @NonNull TabLayout tabLayout, @NonNull Button dismiss) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.onBoardingSlider = onBoardingSlider;
    this.tabLayout = tabLayout;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoCarouselFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the parent only supplies layout params; attaching
    // happens in the next step instead. If attachToParent is true while parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.demo_carousel_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoCarouselFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so when a break leaves the block it still names the
    // view that was missing; an absent tab strip, for example, leaves id at R.id.tabLayout.
    missingId: {
      id = R.id.onBoardingSlider;
      ViewPager2 onBoardingSlider = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingSlider == null) {
        break missingId;
      }
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.dismiss;
      Button dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }
      // The casts throw ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new DemoCarouselFragmentBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, onBoardingSlider, tabLayout, dismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
