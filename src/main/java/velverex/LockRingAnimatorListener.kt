/*
 * Resets the lock ring to idle once its animation finishes.
 */
package velverex

import android.animation.Animator
import com.miroro.inhome.lock.view.LockRingView

class LockRingAnimatorListener(private val ringView: LockRingView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) {

    }

    /**
     * Android also calls this after cancel, so a cancelled animation clears the sweep and idles
     * the ring too.
     */
    override fun onAnimationEnd(animator: Animator) {
        ringView.progressSweep = 0f
        ringView.state = LockRingView.RingState.IdleState
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationStart(animator: Animator) {}
}
