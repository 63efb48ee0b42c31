package app.inhome.cells;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.miroro.inhome.core.models.common.BaseActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity;
import com.miroro.inhome.delivery.details.DeliveryDetailsViewModel;

import com.miroro.inhome.delivery.databinding.ActivityDeliveryDetailsBinding;

import kotlin.jvm.internal.Intrinsics;

import app.core.CoilImageLoaders;

import views.ViewUtils;

/**
 * One instance serves both the swipe refresh and the inset callback for the same activity.
 */
public final class DeliveryDetailsListener implements OnApplyWindowInsetsListener, SwipeRefreshLayout.OnRefreshListener {
    public final DeliveryDetailsActivity activity;

    public DeliveryDetailsListener(DeliveryDetailsActivity deliveryDetailsActivity) {
        this.activity = deliveryDetailsActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public void onRefresh() {
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((DeliveryDetailsViewModel) activity.getViewModel()).refresh();
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        BaseActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        ImageView imageView = ((ActivityDeliveryDetailsBinding) activity.getBinding()).appbar.getBinding().receiptIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.appbar.binding.receiptIcon");
        int topInset = windowInsets.getSystemWindowInsetTop();
        Resources resources = view.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // The receipt icon's top margin is the top inset plus 84 dp, while the toolbar's margin is
        // the inset alone. For example, if the inset is 24 and dpToPx returns 168.7, the margin is 24 + 168 = 192,
        // because the int cast truncates.
        ViewUtils.setTopMargin(imageView, topInset + ((int) CoilImageLoaders.dpToPx(resources, 84.0f)));
        Toolbar toolbar = ((ActivityDeliveryDetailsBinding) activity.getBinding()).appbar.getBinding().toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.appbar.binding.toolbar");
        ViewUtils.setTopMargin(toolbar, windowInsets.getSystemWindowInsetTop());
        // The insets are returned unchanged; this method only reads them.
        return windowInsets;
    }
}
