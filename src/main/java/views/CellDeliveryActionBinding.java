/*
 * Holds the views of one action row: a label and the delivery and manage order buttons in a
 * container, all handed in already found by the caller.
 */
package views;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/cell_delivery__action.xml: an action row of delivery details. */
public final class CellDeliveryActionBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final TextView actionLabel;
  public final LinearLayout container;
  public final Button deliveryOrderButton;
  public final Button manageOrderButton;

  /**
   * No lookup or null check happens here, so the caller must pass views from the same inflated
   * row.
   */
  public CellDeliveryActionBinding(LinearLayout rootView, TextView actionLabel,
      LinearLayout container, Button deliveryOrderButton, Button manageOrderButton) {
    this.rootView = rootView;
    this.actionLabel = actionLabel;
    this.container = container;
    this.deliveryOrderButton = deliveryOrderButton;
    this.manageOrderButton = manageOrderButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
