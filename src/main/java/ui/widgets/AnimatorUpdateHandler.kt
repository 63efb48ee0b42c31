/*
 * Applies each animation frame's value to one of two views, chosen by kind. Kind 0 sets a
 * SpinnerLoaderView's rotation angle and redraws it, and any other kind sets the lock animation
 * progress inside an ImplFennoNixView. The animated values must be Floats and the target must
 * match its kind, or the casts throw ClassCastException.
 */
package ui.widgets

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import com.miroro.inhome.design.SpinnerLoaderView
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView

class AnimatorUpdateHandler(target: Any, kind: Int) : AnimatorUpdateListener {
    private val target: Any
    private val kind: Int
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            IMPL_SPINNERLOADERVIEW -> {
                (target as SpinnerLoaderView).rotationAngle = (animation.animatedValue as Float).toFloat()
                // Without invalidate the new angle would not be drawn until something else redraws
                // the view.
                target.invalidate()
            }
            else -> (target as ImplFennoNixView).binding.lockAnimationView.setProgress(animation.animatedValue as Float)
        }
    }

    init {
        this.target = target
        this.kind = kind
    }

    companion object {
        const val IMPL_SPINNERLOADERVIEW = 0
    }
}
