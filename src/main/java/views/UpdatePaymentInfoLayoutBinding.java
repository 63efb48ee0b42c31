/*
 * Holds the update-payment carousel's views: two caret images, a payment button, a TabLayout, a
 * RecyclerView and two ConstraintLayouts, one of them the root. The constructor stores them as
 * passed and getRoot returns root typed only as View. Nothing here inflates the layout, so the
 * caller supplies the views in constructor order.
 */
package views;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

/** The binding of update_payment_info_layout, in the order UpdatePaymentCarouselListItem builds it. */
public final class UpdatePaymentInfoLayoutBinding implements ViewBinding {
    /**
     * Public and also returned by getRoot; reading the field directly keeps the ConstraintLayout
     * type.
     */
    public final ConstraintLayout root;
    public final ImageView caretLeftImage;
    public final ImageView caretRightImage;
    public final Button paymentButton;
    public final TabLayout paymentTabLayout;
    public final RecyclerView updatePaymentCarousel;
    public final ConstraintLayout updatePaymentLayout;

    public UpdatePaymentInfoLayoutBinding(ConstraintLayout root, ImageView caretLeftImage, ImageView caretRightImage,
            Button paymentButton, TabLayout paymentTabLayout, RecyclerView updatePaymentCarousel,
            ConstraintLayout updatePaymentLayout) {
        this.root = root;
        this.caretLeftImage = caretLeftImage;
        this.caretRightImage = caretRightImage;
        this.paymentButton = paymentButton;
        this.paymentTabLayout = paymentTabLayout;
        this.updatePaymentCarousel = updatePaymentCarousel;
        this.updatePaymentLayout = updatePaymentLayout;
    }

    /**
     * Returns View rather than ConstraintLayout, so code going through getRoot needs a cast to use
     * ConstraintLayout methods.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
