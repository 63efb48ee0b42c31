/*
 * Declares three callbacks, each taking a Drawable, to show, hide or clear it.
 */
package ui.callbacks

import android.graphics.drawable.Drawable

interface DrawableCallback {

    fun showDrawable(drawable: Drawable)
    fun hideDrawable(drawable: Drawable)
    fun clearDrawable(drawable: Drawable)
}
