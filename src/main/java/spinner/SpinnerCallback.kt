package spinner

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import app.camera3.CallbackRunnable
import living.design.widget.Spinner

/**
 * Keeps the spinner turning: when one run of its animation ends, it posts the spinner's restart step
 * (CallbackRunnable's kind 12).
 */
class SpinnerCallback(private val spinner: Spinner) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        spinner.post(CallbackRunnable(spinner, 12))
    }
}
