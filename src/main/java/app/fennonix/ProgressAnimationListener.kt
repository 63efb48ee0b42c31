package app.fennonix

import android.animation.ValueAnimator
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView
import com.miroro.inhome.lock.view.LockRingView

/**
 * Animation update listener for the grocery box progress animation and the lock ring animation
 */
class ProgressAnimationListener(private val owner: Any, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Mode 0 casts the owner to ImplFennoNixView, and any other mode casts it to
        // LockRingView. A mismatched owner throws ClassCastException.
        when (mode) {
            BOX -> {
                val view = owner as ImplFennoNixView
                // The animator must produce Float values, for example one built with ofFloat.
                view.binding.lockAnimationView.progress = animation.animatedValue as Float
            }

            else -> {
                val view = owner as LockRingView
                view.rotationAngle = animation.animatedValue as Float
            }
        }
    }

    companion object {
        private const val BOX = 0
    }
}
