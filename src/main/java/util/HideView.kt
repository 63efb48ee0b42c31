package util

import android.view.View

/** Takes the view off the screen and out of the layout. */
fun View.hideView() {
    visibility = View.GONE
}
