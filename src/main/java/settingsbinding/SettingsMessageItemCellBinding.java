/*
 * Holds one settings message row's views, so an adapter fills the title, body, icon and image
 * without view lookups. getRoot returns the row's ConstraintLayout.
 */
package settingsbinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_message_item_cell.xml: a message's title, body, icon and image. */
public final class SettingsMessageItemCellBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which narrows ViewBinding's View return type to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;
  public final TextView messageBody;
  public final ImageView icon;
  public final ImageView image;
  public final TextView title;

  public SettingsMessageItemCellBinding(ConstraintLayout rootView, TextView messageBody,
      ImageView icon, ImageView image, TextView title) {
    this.rootView = rootView;
    this.messageBody = messageBody;
    this.icon = icon;
    this.image = image;
    this.title = title;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
