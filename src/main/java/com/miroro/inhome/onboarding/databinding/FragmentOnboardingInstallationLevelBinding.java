/*
 * Holds typed references to the installation-level screen's background and two button images, its
 * welcome text and two action buttons. Either inflate overload builds the view tree and passes its
 * root to bind. bind finds six children in declaration order and either returns a complete binding
 * or throws on the first id it cannot find. welcomeContainer is not a separate view but the root
 * itself.
 */
package com.miroro.inhome.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_onboarding_installation_level, written the way the generated ones look. */
public final class FragmentOnboardingInstallationLevelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root in bind, so it is identical to getRoot(); changing its layout changes the
   * whole screen.
   */
  @NonNull
  public final ConstraintLayout welcomeContainer;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final Button start;

  @NonNull
  public final Button secondary;

  /**
   * Public, so callers can pair arbitrary views; nothing here checks that they come from this
   * layout.
   */
  public FragmentOnboardingInstallationLevelBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout welcomeContainer, @NonNull ImageView background, @NonNull ImageView backButton, @NonNull ImageView helpButton, @NonNull TextView welcome, @NonNull Button start, @NonNull Button secondary) {
    this.rootView = rootView;
    this.welcomeContainer = welcomeContainer;
    this.background = background;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.welcome = welcome;
    this.start = start;
    this.secondary = secondary;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingInstallationLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingInstallationLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled separately below, so the inflater only uses the parent, if any,
    // for layout params. A true flag with a null parent fails at addView with
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_onboarding_installation_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingInstallationLevelBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the six lookups, so at the exit it holds the failed one. If
    // start and secondary were both absent, the message names start, since secondary is never
    // searched.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.backButton;
      // Each lookup casts the found view to the declared type, so a TextView under this id would
      // throw ClassCastException instead of returning null.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }
      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.secondary;
      Button secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }
      // The root is cast once for rootView and once for welcomeContainer; a non-ConstraintLayout
      // root fails both with ClassCastException.
      return new FragmentOnboardingInstallationLevelBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, background, backButton, helpButton, welcome, start, secondary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose text carries the missing view's resource name, e.g.
    // one ending in ":id/background".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
