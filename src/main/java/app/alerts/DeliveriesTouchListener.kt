/*
 * Turns swiping on or off for the ViewPager2 with id deliveries as touches arrive on a view. The
 * kind value picks how target is cast and which view the pager is looked up from: 0 uses the
 * fragment's binding, 1 a CardHolder, and any other value a FrameCardHolder.
 */
package app.alerts

import android.view.MotionEvent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.miroro.inhome.R
import com.miroro.inhome.delivery.upcoming_deliveries.UpComingFulfillmentsFragment
import app.core.findParentById as findViewGroupById
import views.CardHolder
import views.FrameCardHolder
import views.UpComingFulfillmentsBinding

/**
 * target must match kind, or the cast in onTouch throws ClassCastException. For example, kind 1
 * with a FrameCardHolder fails.
 */
class DeliveriesTouchListener constructor(
  private val target: Any,
  private val kind: Int
) : View.OnTouchListener {
  override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    when (kind) {
      0 -> {
        val fragment = target as UpComingFulfillmentsFragment
        motionEvent.apply {
          when (actionMasked) {
            MotionEvent.ACTION_DOWN -> {
              // Only a press is handled here, and it only re-enables swiping. The fragment's
              // binding must be non-null, or !! throws.
              val binding = fragment.binding!! as UpComingFulfillmentsBinding
              (binding.upcomingDeliveriesView.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = true }
            }
          }
        }
        // Returning false leaves the event unconsumed, so the touched view still handles it as
        // usual.
        return false
      }
      1 -> {
        val binding = target as CardHolder
        // Pager swiping is blocked while the card is pressed and restored on release
        motionEvent.apply {
          when (actionMasked) {
            MotionEvent.ACTION_UP -> {
              (binding.appUpdateToDoCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = true }
              // Returning true below consumes the event, so the view's own touch handling never
              // runs; performClick fires the click by hand.
              view.performClick()
            }
            MotionEvent.ACTION_DOWN -> {
              (binding.appUpdateToDoCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = false }
            }
            // A cancel restores swiping just as a release does, so a gesture that is taken away
            // does not leave the pager locked.
            MotionEvent.ACTION_CANCEL -> {
              (binding.appUpdateToDoCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = true }
            }
          }
        }
        return true
      }
      else -> {
        val binding = target as FrameCardHolder
        motionEvent.apply {
          when (actionMasked) {
            MotionEvent.ACTION_UP -> {
              (binding.appUpcomingInstallationCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = true }
              view.performClick()
            }
            MotionEvent.ACTION_DOWN -> {
              (binding.appUpcomingInstallationCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = false }
            }
            MotionEvent.ACTION_CANCEL -> {
              (binding.appUpcomingInstallationCard.findViewGroupById(R.id.deliveries) as ViewPager2)
                .apply { isUserInputEnabled = true }
            }
          }
        }
        return true
      }
    }
  }
}
