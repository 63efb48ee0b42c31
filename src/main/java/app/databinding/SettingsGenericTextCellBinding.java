/*
 * Keeps two TextViews handed to the constructor. getRoot returns the first as the cell's root and
 * subtitle exposes the second; nothing here looks either one up.
 */
package app.databinding;

import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_generic_text_cell.xml, whose root is its text. */
public final class SettingsGenericTextCellBinding implements ViewBinding {
  private final TextView rootView;
  public final TextView subtitle;

  public SettingsGenericTextCellBinding(TextView rootView, TextView subtitle) {
    this.rootView = rootView;
    this.subtitle = subtitle;
  }

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
