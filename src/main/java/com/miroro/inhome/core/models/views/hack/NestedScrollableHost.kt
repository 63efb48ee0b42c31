/*
 * Lets a scrollable child inside a ViewPager2 keep its own scroll gestures, deciding per touch
 * event whether the pager ancestor may intercept. Each intercepted event looks up the nearest
 * ViewPager2 ancestor. If the child can scroll along the pager's axis, ACTION_DOWN blocks
 * interception. Each later ACTION_MOVE then compares the scaled distance from the DOWN point
 * against touch slop, and either keeps blocking or releases the gesture to the parents. The host
 * never consumes events itself.
 */
package com.miroro.inhome.core.models.views.hack

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

  /**
   * Helpers to distinguish between a scroll event intended for X or Y axis
   */
  private var touchSlop = 0
  /**
   * Set on ACTION_DOWN and read by later ACTION_MOVE events, so distances are measured from where
   * the touch began.
   */
  private var downX = 0f
  private var downY = 0f

  /**
   * Only the first child is consulted; with no children every canScroll is false and parents are
   * never blocked.
   */
  private fun getChild(): View? {
    return if (childCount > 0) {
      getChildAt(0)
    } else {
      null
    }
  }

  /**
   * Climbs the parent chain to the nearest ViewPager2, returning null if a non-View parent such as
   * the view root is reached first.
   */
  private fun getParentViewPager(): ViewPager2? {
    var v: View = this
    var isParentOfType = false
    while (isParentOfType.not()) {
      if (v.parent is View) {
        v = v.parent as View
        isParentOfType = v is ViewPager2
      } else {
        break
      }
    }

    return if (isParentOfType) {
      v as? ViewPager2
    } else null
  }

  init {
    touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  }

  fun canScroll(orientation: Int, delta: Float): Boolean {
    // Scroll direction is opposite the finger delta: a drag of +5 asks canScroll...(-1); a delta
    // of 0 gives direction 0.
    val direction = -delta.sign.toInt()
    return when (orientation) {
      // 0 and 1 are ViewPager2's horizontal and vertical orientation constants.
      0 -> getChild()?.canScrollHorizontally(direction) ?: false
      1 -> getChild()?.canScrollVertically(direction) ?: false
      else -> throw IllegalArgumentException()
    }
  }

  override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
    getParentViewPager()?.let {
      val orientation = it.orientation
      val isOrientationHorizontal = orientation == 0
      // If the child cannot scroll either way along the pager axis, nothing is done and the pager
      // intercepts normally.
      if (canScroll(orientation, -1f) || canScroll(orientation, 1f)) {
        when (e.action) {
          MotionEvent.ACTION_DOWN -> {
            downX = e.x
            downY = e.y
            // Blocks parents at DOWN so the pager cannot take the gesture before MOVE decides.
            parent.requestDisallowInterceptTouchEvent(true)
          }
          MotionEvent.ACTION_MOVE -> {
            val dx = e.x - downX
            val dy = e.y - downY
            // Halving the along-axis distance favours the perpendicular reading: in a horizontal
            // pager, dx 20 and dy 15 give 10 versus 15, so the gesture counts as perpendicular.
            val scaledDx = dx.absoluteValue * if (isOrientationHorizontal) .5f else 1f
            val scaledDy = dy.absoluteValue * if (isOrientationHorizontal) 1f else .5f

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
              if (isOrientationHorizontal == (scaledDy > scaledDx)) {
                // Gesture is perpendicular, allow all parents to intercept
                parent.requestDisallowInterceptTouchEvent(false)
              } else {
                // Gesture is parallel, query child if movement in that direction is possible
                val scrollDelta = if (isOrientationHorizontal) dx else dy
                // Asks the child only about the actual drag direction, so reaching its edge hands
                // the swipe to the pager.
                if (canScroll(orientation, scrollDelta)) {
                  // Child can scroll, disallow all parents to intercept
                  parent.requestDisallowInterceptTouchEvent(true)
                } else {
                  // Child cannot scroll, allow all parents to intercept
                  parent.requestDisallowInterceptTouchEvent(false)
                }
              }
            }
          }
        }
      }
    }
    // The default result, so the host only steers its parents and never keeps the gesture.
    return super.onInterceptTouchEvent(e)
  }
}
