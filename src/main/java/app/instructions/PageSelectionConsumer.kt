/*
 * Reacts to a checked tab radio button in three steps. It tracks the tab event, publishes the
 * matching page to the fragment's visibleDeliveryPage, and moves the underline indicator to that
 * button. The width change runs on a ValueAnimator stored on the fragment, whose frames
 * IndicatorWidthUpdater applies. The horizontal move uses the view property animator, and both
 * last 250 ms.
 */
package app.instructions

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEvent
import com.miroro.inhome.R
import com.miroro.inhome.core.models.AppPage
import com.miroro.inhome.delivery.FulfillmentsFragment
import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref

class PageSelectionConsumer(
    val fragment: FulfillmentsFragment,
    val widthMap: Map<Int?, Int?>,
    val totalWidth: Ref.IntRef,
    val radioButtonMap: Map<Int?, View?>,
    val layoutParams: ViewGroup.LayoutParams
) : Consumer<Int> {
  override fun accept(checkedRadioButton: Int) {
    when (checkedRadioButton) {
      R.id.currentPage -> {
        fragment.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeliveriesTabBarScreenEvent("Current"))
        fragment.visibleDeliveryPage.accept(
            AppPage.UpcomingDeliveriesPage)
      }
      R.id.pastPage -> {
        fragment.analyticsTracker.track(AnalyticsEvent.ScreenEvent.DeliveriesTabBarScreenEvent("Past"))
        fragment.visibleDeliveryPage.accept(AppPage.PastDeliveriesPage)
      }
    }
    // An ID missing from the map gives a width of 0.
    val previousWidth = widthMap[checkedRadioButton] ?: 0
    fragment.animator =
        ValueAnimator.ofInt(totalWidth.element - previousWidth, previousWidth).setDuration(250L)
    fragment.animator?.addUpdateListener(
        IndicatorWidthUpdater(layoutParams, fragment))
    fragment.animator?.start()
    val location = IntArray(2)
    // If the ID has no view, location stays at 0, 0 and the underline moves to x 0.
    radioButtonMap[checkedRadioButton]?.getLocationInWindow(location)
    fragment.binding.underline.animate().x(location[0].toFloat()).setDuration(250L)
        .start()
  }
}
