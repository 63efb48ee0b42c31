/*
 * Holds the error dialog's root and its action button, close icon, message and title. Each field
 * is set once by the public constructor, without lookups or null checks.
 */
package hi;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/layout_error.xml; ErrorDialog looks the views up itself. */
public final class FragmentInstructionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button actionButton;

  public final ImageView close;

  public final TextView errorMessage;

  public final TextView errorTitle;

  /**
   * errorMessage and errorTitle are both TextViews, so the compiler cannot catch them passed in
   * swapped order; only the argument order decides which view each field names.
   */
  public FragmentInstructionBinding(LinearLayout rootView, Button actionButton, ImageView close,
      TextView errorMessage, TextView errorTitle) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.close = close;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
