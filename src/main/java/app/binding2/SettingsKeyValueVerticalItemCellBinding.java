/*
 * Stores a key-value settings cell's views in final fields assigned once by the constructor;
 * getRoot exposes the cell's outer layout.
 */
package app.binding2;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_key_value_vertical_item_cell.xml: key above value, a caret. */
public final class SettingsKeyValueVerticalItemCellBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, unlike the public child views.
   */
  private final ConstraintLayout rootView;
  public final ImageView verticalCaret;
  public final TextView verticalKey;
  public final TextView verticalValue;

  public SettingsKeyValueVerticalItemCellBinding(ConstraintLayout rootView, ImageView verticalCaret,
      TextView verticalKey, TextView verticalValue) {
    this.rootView = rootView;
    this.verticalCaret = verticalCaret;
    this.verticalKey = verticalKey;
    this.verticalValue = verticalValue;
  }

  /**
   * The covariant ConstraintLayout return spares callers a cast from View.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
