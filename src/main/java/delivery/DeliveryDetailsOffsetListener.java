/*
 * Cross-fades the delivery header as the app bar scrolls. The vertical offset becomes an expansion
 * fraction, from 1 when fully expanded to 0 when fully collapsed. That fraction sets the header
 * image's alpha directly. In its lower half it first fades the expanded content out and then fades
 * the collapsed content in.
 */
package delivery;

import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;
import com.miroro.inhome.delivery.views.DeliveryDetailsAppBarLayout;

import kotlin.jvm.internal.Intrinsics;

import views.DeliveryDetailsAppBarBinding;

public final class DeliveryDetailsOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DeliveryDetailsAppBarBinding binding;
    public final DeliveryDetailsAppBarLayout header;

    public DeliveryDetailsOffsetListener(DeliveryDetailsAppBarBinding deliveryDetailsBinding, DeliveryDetailsAppBarLayout deliveryDetailsAppBarLayout) {
        this.binding = deliveryDetailsBinding;
        this.header = deliveryDetailsAppBarLayout;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        DeliveryDetailsAppBarBinding deliveryDetailsBinding = this.binding;
        DeliveryDetailsAppBarLayout deliveryDetailsAppBarLayout = this.header;
        int style = DeliveryDetailsAppBarLayout.defaultStyle;
        Intrinsics.checkNotNullParameter(deliveryDetailsBinding, "$this_with");
        Intrinsics.checkNotNullParameter(deliveryDetailsAppBarLayout, "this$0");
        // The offset runs from 0 down to minus the total scroll range, so an offset of -150 with a
        // range of 300 gives 0.5.
        double abs = 1 - (((double) Math.abs(verticalOffset)) / ((double) appBarLayout.getTotalScrollRange()));
        // The cast truncates, so 0.5 gives 127.5 and then 127.
        int alpha = (int) (abs * 255.0d);
        Drawable drawable = deliveryDetailsBinding.headerImage.getDrawable();
        // mutate() keeps the alpha change from spreading to other drawables that share the same
        // state.
        Drawable mutate = drawable != null ? drawable.mutate() : null;
        if (mutate != null) {
            mutate.setAlpha(alpha);
        }
        if (abs <= 0.5d) {
            // f grows from 0 at half expansion to 0.5 when collapsed; for example, 0.4 gives f 0.1
            // and expanded alpha 0.6, and 0.1 gives f 0.4 and collapsed alpha 0.6.
            float f = 0.5f - ((float) abs);
            if (f <= 0.25f) {
                deliveryDetailsAppBarLayout.getBinding().collapsedContent.setAlpha(0.0f);
                deliveryDetailsBinding.expandedContent.setAlpha(1.0f - (f / 0.25f));
                return;
            }
            deliveryDetailsBinding.expandedContent.setAlpha(0.0f);
            deliveryDetailsBinding.collapsedContent.setAlpha((f / 0.25f) - 1.0f);
            return;
        }
        // Above half expansion only the expanded content is visible.
        deliveryDetailsBinding.collapsedContent.setAlpha(0.0f);
        deliveryDetailsBinding.expandedContent.setAlpha(1.0f);
    }
}
