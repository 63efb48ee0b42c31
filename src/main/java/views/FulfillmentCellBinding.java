/*
 * Wraps one fulfillment cell's card together with its icon, available-fulfillments text and new
 * indicator, all passed in already found.
 */
package views;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import living.design.widget.Card;

/** View binding for res/layout/fulfillment_cell.xml: one service of the home. */
public final class FulfillmentCellBinding implements ViewBinding {
  private final Card rootView;
  public final TextView availableFulfillments;
  public final ImageView fulfillmentTypeIcon;
  public final TextView newIndicator;

  /**
   * Views are stored as given without null checks, so the caller owns the lookup and must pass the
   * three children of the same card.
   */
  public FulfillmentCellBinding(Card rootView, TextView availableFulfillments,
      ImageView fulfillmentTypeIcon, TextView newIndicator) {
    this.rootView = rootView;
    this.availableFulfillments = availableFulfillments;
    this.fulfillmentTypeIcon = fulfillmentTypeIcon;
    this.newIndicator = newIndicator;
  }

  @Override
  public Card getRoot() {
    return rootView;
  }
}
