/*
 * Image view showing an animated vector spinner picked by a styled attribute, and keeping it
 * running. The drawable starts in init; each attach registers a SpinnerCallback and restarts it if
 * the window has focus; detach runs and drops the pending end callback, then clears the drawable's
 * callbacks.
 */
package living.design.widget

import android.util.AttributeSet
import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.miroro.inhome.R
import spinner.SpinnerCallback

/**
 * Spinners communicate the loading and processing of actions.
 */
public class Spinner @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : AppCompatImageView(context, attrs, R.attr.walmartSpinner) {

    /**
     * The attribute value indexes this list, so any value other than 0 or 1 makes the lookup
     * throw.
     */
    private val frameResIds = listOf(R.drawable.living_design_ic_anim_spark_spinner, R.drawable.living_design_ic_anim_spark_spinner_small)

    /**
     * Null if the drawable cannot be created, so every use is null-safe.
     */
    internal val avd: AnimatedVectorDrawableCompat?
    public var cancelOnAnimationEndCallback: (() -> Unit)? = null


    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.Spinner, R.attr.walmartSpinner, 0)
        try {
            // attribute index 5 selects which spinner drawable is used
            avd = AnimatedVectorDrawableCompat.create(context, frameResIds[array.getInt(5, 0)])
        } finally {
            // Runs even when creation throws, so the typed array is always returned.
            array.recycle()
        }
        setImageDrawable(avd)
        avd?.start()
        // A polite live region lets accessibility services announce changes without interrupting.
        accessibilityLiveRegion = View.ACCESSIBILITY_LIVE_REGION_POLITE
        contentDescription = resources.getString(R.string.living_design_spinner_default_content_description)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered on every attach; detach clears all callbacks so they don't pile up.
        avd?.registerAnimationCallback(SpinnerCallback(this))
        if (hasWindowFocus()) {
            avd?.start()
        }
    }

    /**
     * Be sure to clear any residual animation callbacks inside the avd
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelOnAnimationEndCallback?.invoke()
        // Cleared so a later detach won't run it again.
        cancelOnAnimationEndCallback = null
        avd?.clearAnimationCallbacks()
    }

    /**
     * Starts the animation when the window gains focus.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Losing focus does not stop the animation here.
            avd?.start()
        }
    }
}
