/*
 * Gives a settings row's views as final fields set once in the constructor, with getRoot handing
 * out the row's outer ConstraintLayout to whoever adds it to the screen.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_item_cell.xml: a settings row's icon, name, info and caret. */
public final class SettingsItemCellBinding implements ViewBinding {
  /**
   * Kept private; outside code gets it only from getRoot.
   */
  private final ConstraintLayout rootView;
  public final ImageView icon;
  public final TextView info;
  public final ImageView menuCaret;
  public final TextView name;
  public final ConstraintLayout settingsItem;

  public SettingsItemCellBinding(ConstraintLayout rootView, ImageView icon, TextView info,
      ImageView menuCaret, TextView name, ConstraintLayout settingsItem) {
    this.rootView = rootView;
    this.icon = icon;
    this.info = info;
    this.menuCaret = menuCaret;
    this.name = name;
    this.settingsItem = settingsItem;
  }

  /**
   * Returns ConstraintLayout rather than plain View, which the interface allows, so no cast is
   * needed.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
