/*
 * Builds and holds typed references to the welcome screen's views. inflate leads to bind, which
 * looks up the back and help buttons, the two texts and the start button by id, in that order, and
 * stops at the first absent one, naming it in the exception. getRoot returns the root for the
 * fragment to show.
 */
package binding;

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

/** View binding for R.layout.fragment_onboarding_welcome, written the way the generated ones look. */
public final class FragmentOnboardingWelcomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind passes the root for both, because the root is the
   * container and is not searched for among its own children.
   */
  @NonNull
  public final ConstraintLayout welcomeContainer;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView welcome;

  @NonNull
  public final TextView questionsPrompt;

  @NonNull
  public final Button start;

  public FragmentOnboardingWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout welcomeContainer, @NonNull ImageView backButton, @NonNull ImageView helpButton, @NonNull TextView welcome, @NonNull TextView questionsPrompt, @NonNull Button start) {
    this.rootView = rootView;
    this.welcomeContainer = welcomeContainer;
    this.backButton = backButton;
    this.helpButton = helpButton;
    this.welcome = welcome;
    this.questionsPrompt = questionsPrompt;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are taken from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params; attaching is done by the addView below, so it
    // happens at most once.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingWelcomeBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.backButton;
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
      id = R.id.questionsPrompt;
      TextView questionsPrompt = ViewBindings.findChildViewById(rootView, id);
      if (questionsPrompt == null) {
        break missingId;
      }
      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      // The root is passed twice, as the root and as welcomeContainer; a root that is not a
      // ConstraintLayout throws a ClassCastException here.
      return new FragmentOnboardingWelcomeBinding((ConstraintLayout) rootView, (ConstraintLayout) rootView, backButton, helpButton, welcome, questionsPrompt, start);
    }
    // Reached only by a break out of the block above, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
