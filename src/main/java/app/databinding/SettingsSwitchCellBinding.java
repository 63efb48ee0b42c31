/*
 * Binds a settings switch cell by looking up its label, description and toggle under an inflated
 * ConstraintLayout root. The constructor is private, so bind is the only way to get one, and every
 * view it hands in is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.miroro.inhome.R;

/** View binding for res/layout/settings_switch_cell.xml. */
public final class SettingsSwitchCellBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView label;
  public final TextView description;
  public final SwitchCompat toggle;

  private SettingsSwitchCellBinding(ConstraintLayout rootView, TextView label, TextView description,
      SwitchCompat toggle) {
    this.rootView = rootView;
    this.label = label;
    this.description = description;
    this.toggle = toggle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Stops at the first missing view and throws. If the root is not a ConstraintLayout, the cast at
   * the end throws a ClassCastException instead.
   */
  public static SettingsSwitchCellBinding bind(View rootView) {
    int id = R.id.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label != null) {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description != null) {
        id = R.id.toggle;
        SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
        if (toggle != null) {
          return new SettingsSwitchCellBinding((ConstraintLayout) rootView, label, description, toggle);
        }
      }
    }
    // id still holds the last id looked up, so the message names the first missing view. For
    // example, with label and description found but no toggle, it names R.id.toggle.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
