/*
 * Supplies a ViewPager2 with one fragment per delivery tab: upcoming fulfillments for the current
 * tab and order history for the past tab. The page count and order come from the pages list. Each
 * fragment it creates is also recorded by tab as a weak reference, so the latest instance for a
 * tab can be looked up while it still exists.
 */
package app.instructions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.miroro.inhome.core.models.common.BaseViewModelFragment
import com.miroro.inhome.delivery.FulfillmentsFragment
import com.miroro.inhome.delivery.past_deliveries.OrderHistoryFragment
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment
import java.lang.ref.WeakReference

class FulfillmentPagerAdapter(val pages: List<FulfillmentsFragment.DeliveryTab>, activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
  /**
   * Keyed by tab, so creating a fragment again for the same tab replaces the earlier reference.
   */
  val fragmentRefs: HashMap<FulfillmentsFragment.DeliveryTab, WeakReference<Fragment>> =
      HashMap()
  override fun createFragment(i: Int): Fragment {
    val fragment: BaseViewModelFragment<*, *> = when (pages[i]) {
      FulfillmentsFragment.DeliveryTab.CurrentTab -> UpComingFulfillmentsFragment().also {
        fragmentRefs[FulfillmentsFragment.DeliveryTab.CurrentTab] = WeakReference(it)
      }
      FulfillmentsFragment.DeliveryTab.PastTab -> OrderHistoryFragment().also {
        fragmentRefs[FulfillmentsFragment.DeliveryTab.PastTab] = WeakReference(it)
      }
    }
    return fragment
  }

  override fun getItemCount(): Int {
    return pages.size
  }
}
