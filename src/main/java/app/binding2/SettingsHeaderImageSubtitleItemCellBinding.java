/*
 * Holds a settings header cell's views as final fields filled once by the constructor; getRoot
 * returns the cell's outer layout so it can be placed in a view hierarchy.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_header_image_subtitle_item_cell.xml: icon, title, subtitle. */
public final class SettingsHeaderImageSubtitleItemCellBinding implements ViewBinding {
  /**
   * Private, unlike the view fields, and reached only through getRoot.
   */
  private final ConstraintLayout rootView;
  public final ImageView headerIcon;
  public final ConstraintLayout headerItem;
  public final TextView headerTitle;
  public final TextView subheaderTitle;

  public SettingsHeaderImageSubtitleItemCellBinding(ConstraintLayout rootView, ImageView headerIcon,
      ConstraintLayout headerItem, TextView headerTitle, TextView subheaderTitle) {
    this.rootView = rootView;
    this.headerIcon = headerIcon;
    this.headerItem = headerItem;
    this.headerTitle = headerTitle;
    this.subheaderTitle = subheaderTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
