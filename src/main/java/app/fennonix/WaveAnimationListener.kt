/*
 * Applies each animation frame's float value to a view chosen by mode: mode 0 drives the box
 * animation's progress, and any other mode resizes a WaveView.
 */
package app.fennonix

import android.animation.ValueAnimator
import com.miroro.inhome.lock.grocery_box.ImplFennoNixView
import com.miroro.inhome.settings.bridge.WaveView

class WaveAnimationListener(private val owner: Any, private val mode: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            BOX -> {
                val view = owner as ImplFennoNixView
                view.binding.lockAnimationView.progress = animation.animatedValue as Float
            }

            else -> {
                val view = owner as WaveView
                val value = animation.animatedValue as Float
                view.diameter = value
                view.hollowCircleRadius = value / 2
                // Clamped at zero: a value of 10 with a difference of 15 gives 0 instead of -5,
                // while the hollow radius becomes 5.
                view.fullCircleRadius = maxOf(value - view.difference, 0f)
                // Forces a redraw so the new sizes show on this frame.
                view.invalidate()
            }
        }
    }

    companion object {
        private const val BOX = 0
    }
}
