/*
 * Keeps the payment carousel's tab indicator and side carets in step with the card the user
 * scrolled to. It acts only when scrolling stops. It reads the first fully visible position from
 * the layout manager shared with the carousel and uses the view model's option count to find the
 * last card.
 */
package app.delivery.cards

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.DeliveryCellViewModel.UpdatePaymentViewModel
import app.core.animateAlpha
import views.UpdatePaymentInfoLayoutBinding

class PaymentCarouselScrollListener(
    val layoutManager: LinearLayoutManager,
    val binding: UpdatePaymentInfoLayoutBinding,
    val viewModel: UpdatePaymentViewModel
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val position = layoutManager.findFirstCompletelyVisibleItemPosition()
            // findFirstCompletelyVisibleItemPosition returns -1 when no card is fully visible, and
            // then nothing changes.
            if (position >= 0) {
                binding.paymentTabLayout.getTabAt(position)?.select()
                // Hide the caret that points past either end of the carousel
                val leftAlpha = if (position == 0) 0f else 1f
                // Example: with 3 options lastIndex is 2. At position 2 the right caret fades out,
                // and at position 1 both carets show. With null options lastIndex is -1, so the
                // right caret stays visible.
                val lastIndex = (viewModel.getPaymentOptions()?.size ?: 0) - 1
                val rightAlpha = if (position != lastIndex) 1f else 0f
                binding.caretLeftImage.animateAlpha(leftAlpha)
                binding.caretRightImage.animateAlpha(rightAlpha)
            }
        }
    }
}
