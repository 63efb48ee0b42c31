/*
 * View binding that keeps a FrameLayout root, returned by getRoot, and the order status view
 * passed alongside it.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import com.miroro.inhome.delivery.views.OrderStatusView;

public final class OrderStatusHolder implements ViewBinding {
    public final FrameLayout container;
    public final OrderStatusView statusView;

    public OrderStatusHolder(FrameLayout frameLayout, OrderStatusView statusView) {
        this.container = frameLayout;
        this.statusView = statusView;
    }

    @Override
    public View getRoot() {
        return this.container;
    }
}
