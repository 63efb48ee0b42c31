/*
 * Widens or narrows the camera screen's animated view, frame by frame, from a running
 * ValueAnimator.
 */
package onboarding.handlers

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.miroro.inhome.alcohol_delivery.CameraViewActivity

import databinding.CameraViewBinding

class AnimatedLayoutUpdater(val layoutParams: ViewGroup.LayoutParams,
                            val activity: CameraViewActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs an animator built with int values; reassigning layoutParams makes the
        // view lay out again.
        layoutParams.width = animation.animatedValue as Int
        (activity.binding as CameraViewBinding).animatedView.layoutParams = layoutParams
    }
}
