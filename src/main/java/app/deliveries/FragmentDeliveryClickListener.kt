/*
 * Handles a tapped delivery in the order history fragment. It first records a completed-delivery
 * detail screen event that carries the delivery id, then opens the details activity for that
 * delivery.
 */
package app.deliveries

import com.miroro.inhome.analytics.NamespaceContext
import com.miroro.inhome.data.models.Delivery
import com.miroro.inhome.delivery.details.DeliveryDetailsActivity
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment
import analytics.AnalyticsEvent

class FragmentDeliveryClickListener(val fragment: OrderHistoryFragment) : DeliveryClickListener {
    override fun onDeliveryClicked(delivery: Delivery) {
        fragment.analyticsTracker.track(
            AnalyticsEvent.ScreenEvent.CompletedDeliveriesDetailScreenEvent(
                NamespaceContext.DELIVERY_COMPLETED.instance,
                delivery.id
            )
        )
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must only run while it is attached.
        fragment.startActivity(DeliveryDetailsActivity.createIntent(fragment.requireContext(), delivery))
    }
}
