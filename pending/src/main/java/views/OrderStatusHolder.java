package views;

import android.view.View;
import android.widget.FrameLayout;

import com.miroro.inhome.delivery.views.OrderStatusView;

public final class OrderStatusHolder implements b3.a_2 {
    public final FrameLayout container;
    public final OrderStatusView statusView;

    public OrderStatusHolder(FrameLayout frameLayout, OrderStatusView statusView) {
        this.container = frameLayout;
        this.statusView = statusView;
    }

    /**
     * The FrameLayout container is the root view returned here, not the status view.
     */
    @Override
    public View b() {
        return this.container;
    }
}
