/*
 * Holds the upcoming-installation item's views (a FrameLayout root, a Card, an image and three
 * text labels) so a list item can fill them directly.
 */
package views;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import living.design.widget.Card;

/** View binding for R.layout.item_upcoming_installation_card, written the way the generated ones look. */
public final class ItemUpcomingInstallationCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Card appUpcomingInstallationCard;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView lblLineOne;

  @NonNull
  public final TextView lblLineTwo;

  @NonNull
  public final TextView lblTodoUpcoming;

  public ItemUpcomingInstallationCardBinding(@NonNull FrameLayout rootView,
      @NonNull Card appUpcomingInstallationCard, @NonNull ImageView ivImage,
      @NonNull TextView lblLineOne, @NonNull TextView lblLineTwo, @NonNull TextView lblTodoUpcoming) {
    this.rootView = rootView;
    this.appUpcomingInstallationCard = appUpcomingInstallationCard;
    this.ivImage = ivImage;
    this.lblLineOne = lblLineOne;
    this.lblLineTwo = lblLineTwo;
    this.lblTodoUpcoming = lblTodoUpcoming;
  }

  /**
   * Returns the FrameLayout root, not appUpcomingInstallationCard.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
