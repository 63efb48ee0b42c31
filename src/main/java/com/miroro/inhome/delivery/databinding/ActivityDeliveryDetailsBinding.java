/*
 * Binds the delivery details activity layout, a CoordinatorLayout root, and resolves its app bar,
 * list, progress bar and swipe-refresh container by ID in the constructor; inflate is the only way
 * to build one, and it never attaches the root to a parent.
 */
package com.miroro.inhome.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;
import com.miroro.inhome.delivery.views.DeliveryDetailsAppBarLayout;

/** View binding for R.layout.activity_delivery_details, written the way the generated ones look. */
public final class ActivityDeliveryDetailsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;
  @NonNull
  public final DeliveryDetailsAppBarLayout appbar;
  @NonNull
  public final RecyclerView deliveryDetailsList;
  @NonNull
  public final CoordinatorLayout footer;
  @NonNull
  public final ProgressBar loadingProgressBar;
  @NonNull
  public final SwipeRefreshLayout swipeAbleDeliveryDetails;

  /**
   * Each child field is filled by findViewById on the root, which searches all descendants; footer
   * refers to the root view itself rather than to a looked-up child.
   */
  private ActivityDeliveryDetailsBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
    this.appbar = rootView.findViewById(R.id.appbar);
    this.deliveryDetailsList = rootView.findViewById(R.id.deliveryDetailsList);
    this.footer = rootView;
    this.loadingProgressBar = rootView.findViewById(R.id.loadingProgressBar);
    this.swipeAbleDeliveryDetails = rootView.findViewById(R.id.swipeAbleDeliveryDetails);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeliveryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and is returned
    // detached, so the caller must add it to a window or view.
    View root = inflater.inflate(R.layout.activity_delivery_details, null, false);
    return new ActivityDeliveryDetailsBinding((CoordinatorLayout) root);
  }
}
