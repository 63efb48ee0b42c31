package app.core

import android.view.View

/** Shows the view by animating its alpha up to 1 over duration milliseconds. */
fun View.fadeInView(duration: Long) {
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Animates the view's alpha to the given value. */
fun View.animateAlpha(alpha: Float) {
    animate().alpha(alpha).start()
}
