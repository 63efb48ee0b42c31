/*
 * Keeps the tab radio group in step with swipes in the deliveries pager. On each page selection it
 * refreshes the current page fragment and checks the matching radio button, and for page 0 it also
 * tracks the current-deliveries modal event. Any other position only triggers the refresh.
 */
package app.instructions

import analytics.AnalyticsEvent
import androidx.viewpager2.widget.ViewPager2
import com.miroro.inhome.R
import com.miroro.inhome.delivery.FulfillmentsFragment

class PageChangeListener(val fragment: FulfillmentsFragment) :
    ViewPager2.OnPageChangeCallback() {
  override fun onPageSelected(position: Int) {
    fragment.refreshCurrentPageFragment()
    when (position) {
      0 -> {
        fragment.binding.currentDeliveryPage.check(R.id.currentPage)
        fragment.analyticsTracker.track(
            AnalyticsEvent.ModalEvent.CurrentDeliveriesModalEvent())
      }
      1 -> {
        fragment.binding.currentDeliveryPage.check(R.id.pastPage)
      }
    }
  }
}
