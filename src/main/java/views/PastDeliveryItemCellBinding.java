/*
 * Holds the past-delivery row's LinearLayout root, its avatar image and four text views. The
 * constructor stores them as passed and getRoot returns the root. No inflation or id lookup
 * happens here, so the caller must hand in the row's own views, all non-null per the annotations.
 */
package views;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for R.layout.past_delivery_item_cell, written the way the generated ones look;
 * the past-deliveries row (app.deliveries.ItemDelegate) finds the views and builds it.
 */
public final class PastDeliveryItemCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView associateAvatar;

  @NonNull
  public final TextView month;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderSummary;

  @NonNull
  public final TextView orderType;

  /**
   * Argument order matters: month, orderDate, orderSummary and orderType are all TextView, so
   * swapping two still compiles and puts text in the wrong view.
   */
  public PastDeliveryItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView associateAvatar, @NonNull TextView month, @NonNull TextView orderDate,
      @NonNull TextView orderSummary, @NonNull TextView orderType) {
    this.rootView = rootView;
    this.associateAvatar = associateAvatar;
    this.month = month;
    this.orderDate = orderDate;
    this.orderSummary = orderSummary;
    this.orderType = orderType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
