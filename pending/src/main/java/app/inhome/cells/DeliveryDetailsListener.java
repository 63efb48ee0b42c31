package app.inhome.cells;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;

import databinding.ActivityDeliveryDetailsBinding;

import dn.n_2;

import o1.q0_2;
import o1.t_2;

import app.core.CoilImageLoaders;

import viewutils.ViewExtensions;

/**
 * One instance serves both the swipe refresh and the inset callback f for the same activity.
 */
public final class DeliveryDetailsListener implements t_2, SwipeRefreshLayout.OnRefreshListener {
    public final DeliveryDetailsActivity activity;

    public DeliveryDetailsListener(DeliveryDetailsActivity deliveryDetailsActivity) {
        this.activity = deliveryDetailsActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        BaseActivity activity = this.activity;
        int i = DeliveryDetailsActivity.placeholderCode;
        n_2.f(activity, "this$0");
        ((DeliveryDetailsViewModel) activity.getViewModel()).refresh();
    }

    @Override // o1.t_2
    public q0_2 f(View view, q0_2 windowInsets) {
        BaseActivity activity = this.activity;
        int i = DeliveryDetailsActivity.placeholderCode;
        n_2.f(activity, "this$0");
        n_2.f(view, "view");
        n_2.f(windowInsets, "insets");
        ImageView imageView = ((ActivityDeliveryDetailsBinding) activity.getBinding()).appbar.getBinding().receiptIcon;
        n_2.e(imageView, "binding.appbar.binding.receiptIcon");
        int topInset = windowInsets.g();
        Resources resources = view.getResources();
        n_2.e(resources, "view.resources");
        // The receipt icon's top margin is g() plus 84 dp, while the toolbar's margin is g()
        // alone. For example, if g() is 24 and dpToPx returns 168.7, the margin is 24 + 168 = 192,
        // because the int cast truncates.
        ViewExtensions.setTopMargin(imageView, topInset + ((int) CoilImageLoaders.dpToPx(resources, 84.0f)));
        Toolbar toolbar = ((ActivityDeliveryDetailsBinding) activity.getBinding()).appbar.getBinding().toolbar;
        n_2.e(toolbar, "binding.appbar.binding.toolbar");
        ViewExtensions.setTopMargin(toolbar, windowInsets.g());
        // The insets are returned unchanged; this method only reads them.
        return windowInsets;
    }
}
