/*
 * Keeps a settings hint cell's views exactly as the constructor receives them: the
 * ConstraintLayout that getRoot returns, the info and name texts, the menu caret image and a
 * second ConstraintLayout field. Nothing is looked up or null-checked here, so callers must pass
 * the views of the inflated layout.
 */
package app.databinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_item_hint_cell.xml. */
public final class SettingsItemHintCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView info;
  public final ImageView menuCaret;
  public final TextView name;
  public final ConstraintLayout settingsItemHintCell;

  public SettingsItemHintCellBinding(ConstraintLayout rootView, TextView info, ImageView menuCaret,
      TextView name, ConstraintLayout settingsItemHintCell) {
    this.rootView = rootView;
    this.info = info;
    this.menuCaret = menuCaret;
    this.name = name;
    this.settingsItemHintCell = settingsItemHintCell;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
