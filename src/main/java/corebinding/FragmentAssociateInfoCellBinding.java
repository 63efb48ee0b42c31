/*
 * Holds one info cell's views (a container, an icon and a text) beneath a LinearLayout root that
 * getRoot returns.
 */
package corebinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fragment_associate_info_cell.xml: an associate fact's icon and text. */
public final class FragmentAssociateInfoCellBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final LinearLayout container;
  public final ImageView icon;
  public final TextView text;

  /**
   * Nothing is inflated, found or checked here; each view is stored exactly as the caller passes
   * it.
   */
  public FragmentAssociateInfoCellBinding(LinearLayout rootView, LinearLayout container,
      ImageView icon, TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
