package ui.views

import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/** Draws drawable (with its bounds set) in place of the text it spans. */
class DrawableSpan(drawable: Drawable) : ImageSpan(drawable, ALIGN_BASELINE)
