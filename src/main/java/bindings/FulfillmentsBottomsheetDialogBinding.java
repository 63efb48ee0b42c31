/*
 * Holds typed references to the bottom sheet's views: the link text, its description and icon, the
 * copy button and the copied marker. It has no inflate or bind, so the caller hands every view to
 * the constructor.
 */
package bindings;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/fulfillments_bottomsheet_dialog.xml: a link with its copy button. */
public final class FulfillmentsBottomsheetDialogBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final LinearLayoutCompat copied;
  public final TextView description;
  public final Button fulfillmentsCopy;
  public final ImageView icon;
  public final TextView targetLink;

  public FulfillmentsBottomsheetDialogBinding(ConstraintLayout rootView, LinearLayoutCompat copied, TextView description,
      Button fulfillmentsCopy, ImageView icon, TextView targetLink) {
    this.rootView = rootView;
    this.copied = copied;
    this.description = description;
    this.fulfillmentsCopy = fulfillmentsCopy;
    this.icon = icon;
    this.targetLink = targetLink;
  }

  /**
   * Returns the ConstraintLayout given as rootView, the view the sheet shows.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
