/*
 * Holds the current-delivery card's views under a Card root: two LinearLayouts, a background
 * image, heading and body text, an AlcoholCodeLayout and a second Card field. The constructor
 * stores them as passed and getRoot returns the root. Nothing here inflates or looks up views, so
 * the caller provides them.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.delivery.views.AlcoholCodeLayout;
import living.design.widget.Card;

/**
 * View binding for R.layout.upcoming_delivery_item_cell, written the way the generated ones look;
 * the current-delivery card (UpcomingDeliveryListItem) finds the views and builds it.
 */
public final class UpcomingDeliveryItemCellBinding implements ViewBinding {
  @NonNull
  private final Card rootView;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final TextView body;

  @NonNull
  public final LinearLayout bottomContent;

  @NonNull
  public final AlcoholCodeLayout codeLayout;

  /**
   * Kept apart from rootView; the constructor does not check whether both arguments are the same
   * Card.
   */
  @NonNull
  public final Card card;

  @NonNull
  public final TextView heading;

  /**
   * actionButtons and bottomContent are both LinearLayout, and body and heading both TextView, so
   * passing either pair swapped still compiles and binds the wrong views.
   */
  public UpcomingDeliveryItemCellBinding(@NonNull Card rootView, @NonNull LinearLayout actionButtons,
      @NonNull ImageView backgroundImage, @NonNull TextView body,
      @NonNull LinearLayout bottomContent, @NonNull AlcoholCodeLayout codeLayout,
      @NonNull Card card, @NonNull TextView heading) {
    this.rootView = rootView;
    this.actionButtons = actionButtons;
    this.backgroundImage = backgroundImage;
    this.body = body;
    this.bottomContent = bottomContent;
    this.codeLayout = codeLayout;
    this.card = card;
    this.heading = heading;
  }

  @Override
  @NonNull
  public Card getRoot() {
    return rootView;
  }
}
