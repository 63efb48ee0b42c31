package app.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_space_item_cell.xml, whose root is the gap itself. */
public final class SettingsSpaceItemCellBinding implements ViewBinding {
  private final View rootView;
  public final View footer;

  public SettingsSpaceItemCellBinding(View rootView, View footer) {
    this.rootView = rootView;
    this.footer = footer;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
