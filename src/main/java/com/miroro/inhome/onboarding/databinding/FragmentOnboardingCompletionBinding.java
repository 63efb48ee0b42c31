/*
 * Exposes the onboarding completion screen's two text views, its image and its finish button as
 * public final fields. The inflate overloads create the view tree and call bind. bind verifies the
 * four children in declaration order and throws a NullPointerException naming the first missing
 * id, so a binding is never returned partly filled.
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

/** View binding for R.layout.fragment_onboarding_completion, written the way the generated ones look. */
public final class FragmentOnboardingCompletionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView questionsPrompt;

  @NonNull
  public final ImageView fridge;

  @NonNull
  public final Button finish;

  /**
   * Public constructor with no checks of its own; only bind enforces that the views come from the
   * matching layout.
   */
  public FragmentOnboardingCompletionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView welcome, @NonNull TextView questionsPrompt, @NonNull ImageView fridge, @NonNull Button finish) {
    this.rootView = rootView;
    this.welcome = welcome;
    this.questionsPrompt = questionsPrompt;
    this.fridge = fridge;
    this.finish = finish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingCompletionBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView gives the same tree either way. The
    // two-step form lets bind run on the returned root, while parent.addView throws
    // NullPointerException if parent is null and attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_onboarding_completion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingCompletionBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block works as a single failure exit: each null check breaks out, and the code
    // after the block turns the current id into the error.
    missingId: {
      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }
      id = R.id.questionsPrompt;
      TextView questionsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (questionsPrompt == null) {
        break missingId;
      }
      id = R.id.fridge;
      ImageView fridge = ViewBindings.findChildViewById(rootView, id);
      if (fridge == null) {
        break missingId;
      }
      id = R.id.finish;
      Button finish = ViewBindings.findChildViewById(rootView, id);
      if (finish == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a ConstraintLayout, even when all four
      // children were found.
      return new FragmentOnboardingCompletionBinding((ConstraintLayout) rootView, welcome, questionsPrompt, fridge, finish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name, not the integer, e.g. "Missing required view
    // with ID: " followed by a name ending in ":id/finish".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
