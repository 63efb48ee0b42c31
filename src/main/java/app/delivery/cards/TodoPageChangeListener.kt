/*
 * Page callback for the to-do pager. It turns swiping back on for the enclosing deliveries pager
 * once this pager stops moving, and keeps the tab indicator on the page that was selected.
 */
package app.delivery.cards

import androidx.viewpager2.widget.ViewPager2
import app.core.findParentById
import com.miroro.inhome.R
import views.ItemViewpagerTodoBinding

class TodoPageChangeListener(
    val binding: ItemViewpagerTodoBinding
): ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Swiping on the deliveries pager is allowed again once this pager is idle
            val deliveriesPager = binding.todoCardViewPager.findParentById(R.id.deliveries) as ViewPager2
            deliveriesPager.isUserInputEnabled = true
        }
    }

    override fun onPageSelected(position: Int) {
        val tabIndicator = binding.tabIndicator
        // getTabAt returns null for a position with no tab, and selectTab then receives null.
        tabIndicator.selectTab(tabIndicator.getTabAt(position))
    }
}
