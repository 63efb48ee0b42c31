/*
 * Holds the help dialog's root, its close icon, contact-us text, title and two dividers. The
 * public constructor stores each argument unchecked, and getRoot returns the ConstraintLayout
 * root.
 */
package hi;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/layout_help.xml; HelpDialog looks the views up itself. */
public final class FragmentHelpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView close;

  public final TextView contactUs;

  public final View divider;

  public final View divider2;

  public final TextView title;

  /**
   * divider and divider2 are both plain Views, and title and contactUs are both TextViews, so
   * passing either pair in swapped order compiles without complaint.
   */
  public FragmentHelpBinding(ConstraintLayout rootView, ImageView close, TextView contactUs,
      View divider, View divider2, TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.contactUs = contactUs;
    this.divider = divider;
    this.divider2 = divider2;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
