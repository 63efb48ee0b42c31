/*
 * Shows an animated dots indicator for a typing message and ties whether the animation runs to
 * window attachment.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.MessageItem

class CCTypingIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, 0) {

    init {
        inflate(context, R.layout.zm_typing_indicator_view_layout, this)
    }

    private val mDots: AppCompatImageView by lazy { findViewById(R.id.dots) }
    private var animationDrawable: AnimationDrawable? = null
    private val tag = "CCTypingIndicatorView"

    /**
     * Each call with a typing item loads a new AnimationDrawable, makes it the dots' background
     * and starts it; any other item leaves the earlier animation in place.
     */
    fun showTypingIndicator(item: MessageItem) {
        if(item.isTypingIndicator) {
            animationDrawable = resources.getDrawable(R.drawable.dots_animation_list) as AnimationDrawable
            mDots.background = animationDrawable
            animationDrawable?.start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        animationDrawable?.start()
    }

    /**
     * Stopping on detach keeps the animation from running while off-screen; onAttachedToWindow
     * restarts it when the view returns.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animationDrawable?.stop()
    }

}
