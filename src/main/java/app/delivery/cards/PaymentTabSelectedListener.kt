/*
 * Scrolls the payment carousel to the card whose tab was tapped. It drives the same layout manager
 * that PaymentCarouselScrollListener reads, so tabs and carousel follow each other in both
 * directions.
 */
package app.delivery.cards

import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.heapanalytics.android.internal.HeapInternal

class PaymentTabSelectedListener(val layoutManager: LinearLayoutManager) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        HeapInternal.capture_com_google_android_material_tabs_TabLayout_OnTabSelectedListener_onTabSelected(tab)
        val position = tab?.position
        if (position != null) {
            // An offset of 0 places the chosen card at the start edge. A null tab is ignored.
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        HeapInternal.capture_com_google_android_material_tabs_TabLayout_OnTabSelectedListener_onTabSelected(tab)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
