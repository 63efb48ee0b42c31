/*
 * Binds the order-status cell, a FrameLayout root holding an OrderStatusView; inflate builds the
 * views and fills the binding in one step, as there is no separate bind.
 */
package com.miroro.inhome.delivery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.miroro.inhome.R;
import com.miroro.inhome.delivery.views.OrderStatusView;

/** View binding for R.layout.cell_delivery__order_status, written the way the generated ones look. */
public final class CellDeliveryOrderStatusBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;
  @NonNull
  public final OrderStatusView statusMeter;

  private CellDeliveryOrderStatusBinding(@NonNull FrameLayout rootView, @NonNull OrderStatusView statusMeter) {
    this.rootView = rootView;
    this.statusMeter = statusMeter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDeliveryOrderStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the root is added below when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cell_delivery__order_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The status view comes from findViewById on the inflated root, searching all its descendants;
    // the root cast requires a FrameLayout.
    return new CellDeliveryOrderStatusBinding((FrameLayout) root, root.findViewById(R.id.statusMeter));
  }
}
