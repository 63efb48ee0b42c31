/*
 * Forwards each animation frame's value to the ring's sweep and redraws.
 */
package velverex

import android.animation.ValueAnimator
import com.miroro.inhome.lock.view.LockRingView

class LockRingUpdateListener(private val ringView: LockRingView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The cast needs a float animator; any other value type throws.
        ringView.progressSweep = animation.animatedValue as Float
        ringView.invalidate()
    }
}
