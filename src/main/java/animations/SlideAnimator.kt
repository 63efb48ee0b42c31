package animations

import android.view.View

/** Slides [from] out to the left and [to] in from the right over [duration] ms. */
class SlideAnimator(private val from: View, private val to: View, private val duration: Long) : () -> Unit {
    override fun invoke() {
        val width = from.width.toFloat()
        from.animate().translationX(-width).setDuration(duration).withEndAction {
            from.visibility = View.INVISIBLE
            from.translationX = 0f
        }.start()
        to.translationX = width
        to.visibility = View.VISIBLE
        to.animate().translationX(0f).setDuration(duration).start()
    }
}
