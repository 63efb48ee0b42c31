/*
 * Keeps a settings text link cell's views exactly as the constructor receives them: the
 * ConstraintLayout root that getRoot returns, the link TextView and its label TextView, none of
 * them looked up or checked.
 */
package app.databinding;

import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_text_link_cell.xml: a link and its label. */
public final class SettingsTextLinkCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView link;
  public final TextView label;

  public SettingsTextLinkCellBinding(ConstraintLayout rootView, TextView link, TextView label) {
    this.rootView = rootView;
    this.link = link;
    this.label = label;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
