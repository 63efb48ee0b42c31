/*
 * View binding for a CoordinatorLayout screen with an app bar, a scrolling list, a
 * swipe-to-refresh wrapper, a frame container and a footer. The constructor stores each view it
 * receives.
 */
package views;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.inhome.delivery.views.DeliveryDetailsAppBarLayout;

public final class CoordinatorHolder implements ViewBinding {
    public final DeliveryDetailsAppBarLayout appBar;
    public final FrameLayout container;
    /**
     * The footer is itself a second CoordinatorLayout, separate from the root.
     */
    public final CoordinatorLayout footer;
    /**
     * Despite its name, this holds the root CoordinatorLayout, the view that getRoot returns.
     */
    public final CoordinatorLayout linearLayout;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    public CoordinatorHolder(CoordinatorLayout coordinatorLayout, DeliveryDetailsAppBarLayout appBar, RecyclerView recyclerView, CoordinatorLayout footerLayout, FrameLayout frame, SwipeRefreshLayout swipeRefresh) {
        this.linearLayout = coordinatorLayout;
        this.appBar = appBar;
        this.recyclerView = recyclerView;
        this.footer = footerLayout;
        this.container = frame;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public View getRoot() {
        return this.linearLayout;
    }
}
