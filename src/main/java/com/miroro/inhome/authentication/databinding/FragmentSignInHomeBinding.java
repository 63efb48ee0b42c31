/*
 * Holds the views of the sign-in home layout: a ViewPager2 slider, a TabLayout indicator, and
 * login and start-trial buttons in a LinearLayout root. inflate builds the layout and bind
 * resolves each child, throwing on the first missing one. The fields are final, so they keep the
 * views found at bind time.
 */
package com.miroro.inhome.authentication.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/fragment_sign_in_home.xml. */
public final class FragmentSignInHomeBinding implements ViewBinding {
  private final LinearLayout rootView;
  /**
   * The paging view; the tab indicator is a separate view, and this binding does not link the two.
   */
  public final ViewPager2 onBoardingSlider;
  public final TabLayout tabIndicator;
  public final Button login;
  public final Button startTrial;

  private FragmentSignInHomeBinding(LinearLayout rootView, ViewPager2 onBoardingSlider, TabLayout tabIndicator, Button login, Button startTrial) {
    this.rootView = rootView;
    this.onBoardingSlider = onBoardingSlider;
    this.tabIndicator = tabIndicator;
    this.login = login;
    this.startTrial = startTrial;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSignInHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; addView below attaches the root when asked,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignInHomeBinding bind(View rootView) {
    // Each lookup is checked at once, so a missing on_boarding_slider throws before the later
    // views are searched.
    ViewPager2 onBoardingSlider = ViewBindings.findChildViewById(rootView, R.id.on_boarding_slider);
    if (onBoardingSlider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.on_boarding_slider));
    TabLayout tabIndicator = ViewBindings.findChildViewById(rootView, R.id.tab_indicator);
    if (tabIndicator == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_indicator));
    Button login = ViewBindings.findChildViewById(rootView, R.id.login);
    if (login == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.login));
    Button startTrial = ViewBindings.findChildViewById(rootView, R.id.start_trial);
    if (startTrial == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.start_trial));
    // A root other than a LinearLayout makes this cast throw.
    return new FragmentSignInHomeBinding((LinearLayout) rootView, onBoardingSlider, tabIndicator, login, startTrial);
  }
}
