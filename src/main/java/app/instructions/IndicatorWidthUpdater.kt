/*
 * On each animation frame, sets the layout params' width to the animator's integer value and
 * reassigns them to the fragment's underline view so it lays out again.
 */
package app.instructions

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.miroro.inhome.delivery.FulfillmentsFragment

class IndicatorWidthUpdater(
    val layoutParams: ViewGroup.LayoutParams,
    val fragment: FulfillmentsFragment
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    layoutParams.width = animation.animatedValue as Int
    fragment.binding.underline.layoutParams = layoutParams
  }
}
