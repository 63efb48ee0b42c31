/*
 * Gives the level completion screen typed access to its toolbar, two image views and a pairing
 * button. The inflate overloads produce the view tree and call bind, which checks the four
 * children in order and throws a NullPointerException for the first one absent. The root serves as
 * both getRoot() and levelCompletionContainer.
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

/** View binding for R.layout.fragment_onboarding_myq_completion, written the way the generated ones look. */
public final class FragmentOnboardingMyqCompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind passes the root for this parameter, so it never differs from rootView.
   */
  @NonNull
  public final ConstraintLayout levelCompletionContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final ImageView help;

  @NonNull
  public final Button pairMyQLock;

  /**
   * Public, so a caller could supply different views for rootView and levelCompletionContainer;
   * only bind guarantees that they are the same.
   */
  public FragmentOnboardingMyqCompletionBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout levelCompletionContainer, @NonNull Toolbar toolbar, @NonNull ImageView walmartLogo, @NonNull ImageView help, @NonNull Button pairMyQLock) {
    this.rootView = rootView;
    this.levelCompletionContainer = levelCompletionContainer;
    this.toolbar = toolbar;
    this.walmartLogo = walmartLogo;
    this.help = help;
    this.pairMyQLock = pairMyQLock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingMyqCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller then adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingMyqCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and handled by addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_myq_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingMyqCompletionBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which missing view is reported. A layout lacking both the
    // toolbar and the pairing button reports only R.id.toolbar.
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
      ImageView help = ViewBindings.findChildViewById(rootView, id);
      if (help == null) {
        break missingId;
      }
      id = R.id.pairMyQLock;
      Button pairMyQLock = ViewBindings.findChildViewById(rootView, id);
      if (pairMyQLock == null) {
        break missingId;
      }
      // Reaching this point means all four lookups succeeded; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentOnboardingMyqCompletionBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, toolbar, walmartLogo, help, pairMyQLock);
    }
    // getResourceName converts the integer id into its package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
