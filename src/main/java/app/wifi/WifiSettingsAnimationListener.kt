/*
 * Moves the arrow on the Wi-Fi settings home screen as an animation runs. Each frame copies the
 * content layout's constraints, sets the arrow's vertical bias to the animated float, and applies
 * the constraints back.
 */
package app.wifi

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintSet
import com.miroro.inhome.R
import com.miroro.inhome.settings.bridge.WifiSettingsHomeFragment

class WifiSettingsAnimationListener(private val fragment: WifiSettingsHomeFragment) :
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        with(fragment) {
            val offset: Float = animation.animatedValue as Float
            ConstraintSet().apply {
                clone(binding!!.content)
                getConstraint(R.id.arrow).layout.verticalBias = offset
                applyTo(binding!!.content)
            }
        }
    }
}
