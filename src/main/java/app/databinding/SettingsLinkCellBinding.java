/*
 * Keeps a settings link cell's ConstraintLayout root, which getRoot returns, and the TextView
 * exposed as subtitle. Both come from the constructor unchecked, so the caller supplies them from
 * the inflated layout.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_link_cell.xml: its link text (id link) as subtitle. */
public final class SettingsLinkCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView subtitle;

  public SettingsLinkCellBinding(ConstraintLayout rootView, TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
