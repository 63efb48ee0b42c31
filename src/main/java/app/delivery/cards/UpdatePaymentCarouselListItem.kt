/*
 * List item for the update-payment card: a horizontal, snapping carousel of payment options with a
 * tab indicator, two carets and a payment button. bind creates a layout manager and shares it with
 * PaymentCarouselScrollListener and PaymentTabSelectedListener, so scrolling selects tabs and
 * tapping a tab scrolls the carousel. Listeners from an earlier bind are cleared first because the
 * views are reused. The button label depends on the profile's reinstate method, and taps go to the
 * DeliveriesView callback.
 */
package app.delivery.cards

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import adapter.BindingListItem
import adapter.BindingViewHolder
import app.alerts.DeliveryCellViewModel.UpdatePaymentViewModel
import app.deliveries.DeliveriesView
import app.home.access.ItemAdapter as PaymentCardAdapter
import com.google.android.material.tabs.TabLayout
import com.heapanalytics.android.internal.HeapInternal
import com.miroro.inhome.R
import com.miroro.inhome.data.models.MembershipReinstateMethod
import com.miroro.inhome.data.models.getDeliveryViewMembershipReinstateMethod
import views.UpdatePaymentInfoLayoutBinding

class UpdatePaymentCarouselListItem(val callback: DeliveriesView?) :
    BindingListItem<UpdatePaymentViewModel, ViewBinding>(
        UpdatePaymentViewModel::class, R.layout.update_payment_info_layout
    ) {

    /**
     * with(view) makes the bare context below refer to this row view's context.
     */
    override fun bind(view: View, viewModel: UpdatePaymentViewModel, viewHolder: BindingViewHolder) = with(view) {
        val binding = viewHolder.binding as UpdatePaymentInfoLayoutBinding
        // A new manager is created on every bind, and both listeners below receive this same
        // instance.
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.updatePaymentCarousel.layoutManager = layoutManager
        val snapHelper: SnapHelper = PagerSnapHelper()
        // A previous fling listener must be cleared before a snap helper can attach
        binding.updatePaymentCarousel.onFlingListener = null
        // Removes every scroll listener on this RecyclerView, including the one from the previous
        // bind, before the new one is added.
        binding.updatePaymentCarousel.clearOnScrollListeners()
        snapHelper.attachToRecyclerView(binding.updatePaymentCarousel)
        binding.updatePaymentCarousel.addOnScrollListener(
                PaymentCarouselScrollListener(layoutManager, binding, viewModel))
        // Drops old tab listeners so that tab taps do not drive a layout manager from an earlier
        // bind.
        binding.paymentTabLayout.clearOnTabSelectedListeners()
        binding.paymentTabLayout.addOnTabSelectedListener(PaymentTabSelectedListener(layoutManager))
        // Null options become an empty list, which gives an empty carousel and no tabs.
        val paymentCards = viewModel.getPaymentOptions() ?: emptyList()
        binding.updatePaymentCarousel.adapter = PaymentCardAdapter(paymentCards, 1)
        // The tab layout shows only when hasMultipleOptions is true, and the same check picks the
        // branch below.
        binding.paymentTabLayout.visibility = if (!viewModel.hasMultipleOptions()) View.GONE else View.VISIBLE
        if (viewModel.hasMultipleOptions()) {
            // The carets start as they do for the first card, with the left hidden and the right
            // shown. This matches what PaymentCarouselScrollListener sets at position 0.
            binding.caretLeftImage.alpha = 0f
            binding.caretRightImage.alpha = 1f
            // Tabs from the previous bind are removed so the count matches the current cards. For
            // example, 3 options leave exactly 3 tabs.
            binding.paymentTabLayout.removeAllTabs()
            // One tab per card in the carousel
            paymentCards.forEach { _ ->
                binding.paymentTabLayout.addTab(binding.paymentTabLayout.newTab())
            }
        } else {
            // Without multiple options both carets stay hidden, and the scroll listener is not
            // involved.
            binding.caretLeftImage.alpha = 0f
            binding.caretRightImage.alpha = 0f
        }
        // Only ReactivateMembership gets the reactivate label, and every other method falls back
        // to the update-payment label.
        val buttonText = when (viewModel.profile.getDeliveryViewMembershipReinstateMethod()) {
            MembershipReinstateMethod.ReactivateMembership -> R.string.reactivate_payment_button
            else -> R.string.update_payment_button
        }
        HeapInternal.suppress_android_widget_TextView_setText(binding.paymentButton, context.getString(buttonText))
        // The bound view model is passed to the callback, and a null callback makes the tap do
        // nothing.
        binding.paymentButton.setOnClickListener { callback?.onUpdatePaymentClick(viewModel) }
    }

    override fun createBinding(parent: ViewGroup): ViewBinding {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.update_payment_info_layout, parent, false)
        // missingId is set to each ID just before that ID is looked up, so the exception names the
        // first child that is absent.
        var missingId = R.id.caretLeftImage
        val caretLeft = ViewBindings.findChildViewById<ImageView>(view, R.id.caretLeftImage)
        if (caretLeft != null) {
            missingId = R.id.caretRightImage
            val caretRight = ViewBindings.findChildViewById<ImageView>(view, R.id.caretRightImage)
            if (caretRight != null) {
                missingId = R.id.paymentButton
                val paymentButton = ViewBindings.findChildViewById<Button>(view, R.id.paymentButton)
                if (paymentButton != null) {
                    missingId = R.id.paymentTabLayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.paymentTabLayout)
                    if (tabLayout != null) {
                        missingId = R.id.updatePaymentCarousel
                        val carousel = ViewBindings.findChildViewById<RecyclerView>(view, R.id.updatePaymentCarousel)
                        if (carousel != null) {
                            // The root must be a ConstraintLayout. It fills both the binding's
                            // root and its last field.
                            val root = view as ConstraintLayout
                            return UpdatePaymentInfoLayoutBinding(root, caretLeft, caretRight, paymentButton,
                                    tabLayout, carousel, root)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, and the message carries the resource name of
        // missingId.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdatePaymentCarouselListItem) return false

        if (callback != other.callback) return false

        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which compares only the callback, and a null callback hashes to 0.
        return callback?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "UpdatePaymentCarouselListItem(callback=$callback)"
    }
}
