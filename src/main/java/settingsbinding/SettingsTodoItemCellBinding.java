package settingsbinding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/settings_todo_item_cell.xml: a to-do row's title, icons and badge. */
public final class SettingsTodoItemCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView title;
  public final ImageView caret;
  public final ImageView icon;
  public final TextView todoView;

  /**
   * The constructor stores each view as it is given and checks none of them for null.
   */
  public SettingsTodoItemCellBinding(ConstraintLayout rootView, TextView title, ImageView caret,
      ImageView icon, TextView todoView) {
    this.rootView = rootView;
    this.title = title;
    this.caret = caret;
    this.icon = icon;
    this.todoView = todoView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
