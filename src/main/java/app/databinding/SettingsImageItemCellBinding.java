/*
 * Keeps two ImageViews handed to the constructor. getRoot returns the first as the cell's root and
 * badge exposes the second; neither is looked up or checked here.
 */
package app.databinding;

import android.widget.ImageView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_image_item_cell.xml, whose root is its image. */
public final class SettingsImageItemCellBinding implements ViewBinding {
  private final ImageView rootView;
  public final ImageView badge;

  public SettingsImageItemCellBinding(ImageView rootView, ImageView badge) {
    this.rootView = rootView;
    this.badge = badge;
  }

  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
