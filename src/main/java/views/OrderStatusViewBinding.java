/*
 * Holds the status meter's views under a LinearLayout root: five step icons, the status text, four
 * plain views named imageView to imageView4, and the ConstraintLayout statusBar. The constructor
 * only stores what it is given and getRoot returns that root. Nothing here finds or inflates
 * views, so the caller must pass the views of order_status_view.
 */
package views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding for res/layout/order_status_view.xml (inflated into OrderStatusView): the status meter. */
public final class OrderStatusViewBinding implements ViewBinding {
  private final LinearLayout rootView;
  public final ImageView complete;
  public final TextView deliveryStatus;
  /**
   * These four are typed only as View, so callers can set visibility or background but need a cast
   * for anything more specific.
   */
  public final View imageView;
  public final View imageView2;
  public final View imageView3;
  public final View imageView4;
  public final ImageView inProgress;
  public final ImageView onTheWay;
  public final ImageView placed;
  public final ImageView scheduled;
  public final ConstraintLayout statusBar;

  public OrderStatusViewBinding(LinearLayout rootView, ImageView complete, TextView deliveryStatus,
      View imageView, View imageView2, View imageView3, View imageView4, ImageView inProgress,
      ImageView onTheWay, ImageView placed, ImageView scheduled, ConstraintLayout statusBar) {
    this.rootView = rootView;
    this.complete = complete;
    this.deliveryStatus = deliveryStatus;
    this.imageView = imageView;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.imageView4 = imageView4;
    this.inProgress = inProgress;
    this.onTheWay = onTheWay;
    this.placed = placed;
    this.scheduled = scheduled;
    this.statusBar = statusBar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
