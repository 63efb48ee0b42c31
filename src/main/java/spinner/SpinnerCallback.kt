package spinner

import android.graphics.drawable.Drawable
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import living.design.widget.Spinner

/**
 * Starts the spinner's animation again each time it ends, so it turns for as long as it is shown.
 */
class SpinnerCallback(private val spinner: Spinner) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        spinner.post { spinner.avd?.start() }
    }
}
