package spinner

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import living.design.widget.Spinner

/**
 * Keeps the spinner turning: when one run of its animation ends, a pending cancel callback runs
 * once and is cleared; without one the animation starts again while the spinner has window focus.
 */
class SpinnerCallback(private val spinner: Spinner) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        spinner.post {
            val cancel = spinner.cancelOnAnimationEndCallback
            if (cancel == null) {
                if (spinner.hasWindowFocus()) spinner.avd?.start()
            } else {
                cancel.invoke()
                spinner.cancelOnAnimationEndCallback = null
            }
        }
    }
}
