/*
 * Binds the onboarding welcome layout's views to typed fields, so a screen reaches them without
 * repeated lookups. inflate turns the layout into a view tree, optionally attaches it to a parent,
 * and passes the root to bind. bind looks up each required child by id and builds the binding, or
 * throws naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_onboarding_welcome_gb, written the way the generated ones look. */
public final class FennoNixWelcomeBinding implements ViewBinding {
  /**
   * Reached only through getRoot, which ViewBinding requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView background;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final ImageView walmartLogo;

  @NonNull
  public final TextView welcome;

  /**
   * Not looked up by id: bind passes the root view itself here, so this is the same object as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout welcomeContainer;

  public FennoNixWelcomeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backButton, @NonNull ImageView background, @NonNull Guideline guideline, @NonNull ImageView helpButton, @NonNull Button start, @NonNull TextView subtitle, @NonNull RelativeLayout topBar, @NonNull ImageView walmartLogo, @NonNull TextView welcome, @NonNull ConstraintLayout welcomeContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.background = background;
    this.guideline = guideline;
    this.helpButton = helpButton;
    this.start = start;
    this.subtitle = subtitle;
    this.topBar = topBar;
    this.walmartLogo = walmartLogo;
    this.welcome = welcome;
    this.welcomeContainer = welcomeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FennoNixWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout root's layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FennoNixWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards. This way the
    // returned view is the layout's own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_onboarding_welcome_gb, parent, false);
    if (attachToParent) {
      // Precondition: parent must not be null when attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FennoNixWelcomeBinding bind(@NonNull View rootView) {
    // Holds the id being sought, so that after a break the error names the view that failed.
    int id;
    // Any missing view jumps from this labelled block straight to the error below. Reaching the
    // return means all nine children were found.
    missingId: {
      id = R.id.backButton;
      // The assignment fixes the expected type, so a view of another type under this id fails with
      // ClassCastException rather than null.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }
      id = R.id.helpButton;
      ImageView helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }
      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }
      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      id = R.id.walmartLogo;
      ImageView walmartLogo = ViewBindings.findChildViewById(rootView, id);
      if (walmartLogo == null) {
        break missingId;
      }
      id = R.id.welcome;
      TextView welcome = ViewBindings.findChildViewById(rootView, id);
      if (welcome == null) {
        break missingId;
      }
      // Casts the root to ConstraintLayout, so binding a tree whose root is another kind of view
      // throws ClassCastException.
      return new FennoNixWelcomeBinding((ConstraintLayout) rootView, backButton, background, guideline, helpButton, start, subtitle, topBar, walmartLogo, welcome, (ConstraintLayout) rootView);
    }
    // getResourceName gives the full package:type/name form, so the message identifies exactly
    // which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
