/*
 * Maps one inflated layout onto typed view fields. The two inflate methods build the view tree
 * with a LayoutInflater and hand its root to bind. bind looks up all eight child views by ID and
 * builds the binding only when every one is found; otherwise it throws a NullPointerException
 * naming the missing view's resource. The constructor only stores the views it is given, and
 * getRoot returns the layout's top ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for R.layout.fragment_percentage, written the way the generated ones look. */
public final class FragmentPercentageBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind fills it by casting the root view it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout failedCaseContainer;

  @NonNull
  public final Button failedClose;

  @NonNull
  public final Button retryUpdate;

  public FragmentPercentageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView close, @NonNull TextView primaryTitle, @NonNull TextView secondaryTitle, @NonNull TextView message, @NonNull ProgressBar progressBar, @NonNull LinearLayout failedCaseContainer, @NonNull Button failedClose, @NonNull Button retryUpdate) {
    this.rootView = rootView;
    this.close = close;
    this.primaryTitle = primaryTitle;
    this.secondaryTitle = secondaryTitle;
    this.message = message;
    this.progressBar = progressBar;
    this.failedCaseContainer = failedCaseContainer;
    this.failedClose = failedClose;
    this.retryUpdate = retryUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPercentageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters; the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPercentageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false: inflating with true would return the parent instead of
    // the layout's own root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_percentage, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPercentageBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was not
    // found.
    int id;
    // Any lookup that finds nothing breaks out to the throw below; only when all eight succeed
    // does the block return.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }
      id = R.id.primaryTitle;
      TextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }
      id = R.id.secondaryTitle;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }
      id = R.id.failedCaseContainer;
      LinearLayout failedCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (failedCaseContainer == null) {
        break missingId;
      }
      id = R.id.failedClose;
      Button failedClose = ViewBindings.findChildViewById(rootView, id);
      if (failedClose == null) {
        break missingId;
      }
      id = R.id.retryUpdate;
      Button retryUpdate = ViewBindings.findChildViewById(rootView, id);
      if (retryUpdate == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout here, or the cast throws ClassCastException.
      return new FragmentPercentageBinding((ConstraintLayout) rootView, close, primaryTitle, secondaryTitle, message, progressBar, failedCaseContainer, failedClose, retryUpdate);
    }
    // getResourceName gives the ID's full resource name. For example, if the first seven lookups
    // succeed, id is R.id.retryUpdate and its name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
