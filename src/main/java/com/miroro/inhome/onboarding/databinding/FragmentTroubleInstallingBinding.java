/*
 * Gives the trouble-installing screen typed access to its toolbar, two image views and two
 * buttons, one to sign in again and one to restart installation. inflate produces the view tree
 * and passes its root to bind, which checks five children in order and throws a
 * NullPointerException naming the first absent one. The root is exposed both through getRoot and
 * as topContainer.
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
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_trouble_installing, written the way the generated ones look. */
public final class FragmentTroubleInstallingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Always the root view when created by bind, because the root is passed for both parameters.
   */
  @NonNull
  public final ConstraintLayout topContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final ImageView help;

  @NonNull
  public final Button signInAgain;

  @NonNull
  public final Button restartInstallation;

  /**
   * Public constructor without validation; callers that skip bind must ensure that the views are
   * non-null themselves.
   */
  public FragmentTroubleInstallingBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout topContainer, @NonNull Toolbar toolbar, @NonNull ImageView walmartLogo, @NonNull ImageView help, @NonNull Button signInAgain, @NonNull Button restartInstallation) {
    this.rootView = rootView;
    this.topContainer = topContainer;
    this.toolbar = toolbar;
    this.walmartLogo = walmartLogo;
    this.help = help;
    this.signInAgain = signInAgain;
    this.restartInstallation = restartInstallation;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTroubleInstallingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller is responsible for adding getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTroubleInstallingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView below does the attaching and fails with
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_trouble_installing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTroubleInstallingBinding bind(@NonNull View rootView) {
    int id;
    // The lookups share one exit point. Because id is reassigned first, a missing restart button
    // leaves id at R.id.restartInstallation when the block ends.
    missingId: {
      id = R.id.toolbar;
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
      // Like every lookup here, this one casts its result, so a view of the wrong class under this
      // id throws ClassCastException rather than being treated as missing.
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.signInAgain;
      Button signInAgain = ViewBindings.findChildViewById(rootView, id);
      if (signInAgain == null) {
        break missingId;
      }
      id = R.id.restartInstallation;
      Button restartInstallation = ViewBindings.findChildViewById(rootView, id);
      if (restartInstallation == null) {
        break missingId;
      }
      // All five children were found; the root cast throws ClassCastException if the top element
      // is not a ConstraintLayout.
      return new FragmentTroubleInstallingBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, walmartLogo, help, signInAgain, restartInstallation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only one id is ever reported; views after the failed lookup are not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
