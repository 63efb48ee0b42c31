/*
 * Groups an information cell's ready-found title, body text and image so callers can fill them
 * through fields instead of repeated lookups.
 */
package views;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/cell_delivery__information.xml: a titled fact of delivery details. */
public final class CellDeliveryInformationBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final TextView body;
  public final ImageView image;
  public final TextView title;

  public CellDeliveryInformationBinding(ConstraintLayout rootView, TextView body, ImageView image,
      TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.image = image;
    this.title = title;
  }

  /**
   * Returns the ConstraintLayout passed to the constructor, typed narrowly so callers need no
   * cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
