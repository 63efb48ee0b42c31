package app.extensions

import android.view.View

/** Sets the view's laid-out width, in pixels. */
fun View.setWidth(width: Int) {
    layoutParams = layoutParams.also { it.width = width }
}

/** Sets the view's laid-out height, in pixels. */
fun View.setHeight(height: Int) {
    layoutParams = layoutParams.also { it.height = height }
}
