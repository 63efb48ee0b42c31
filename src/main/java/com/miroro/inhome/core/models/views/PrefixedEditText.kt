/*
 * Draws a fixed prefix text as the left compound drawable of an edit field, so the prefix sits
 * before the typed text without being part of it. setPrefix builds a new drawable sized from the
 * prefix width and the text size. The prefix colour is read on every draw, so setting it before or
 * after setPrefix both take effect on the next redraw.
 */
package com.miroro.inhome.core.models.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class PrefixedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs,
        android.R.attr.editTextStyle) {
    /**
     * Starts as the field's own text colours, so the prefix matches the typed text until a colour
     * is set.
     */
    private var prefixTextColor: ColorStateList? = textColors

    fun setPrefix(prefix: String) {
        val prefixDrawable = PrefixDrawable(prefix)
        setCompoundDrawables(prefixDrawable, null, null, null)
    }

    fun setPrefixTextColor(color: Int) {
        prefixTextColor = ColorStateList.valueOf(color)
    }

    fun setPrefixTextColor(color: ColorStateList) {
        prefixTextColor = color
    }

    private inner class PrefixDrawable(prefixText: String) : Drawable() {
        private var prefix: String = ""

        fun measure() {
            // The width is the measured prefix plus 2 pixels of gap, and the height is the text
            // size in pixels.
            setBounds(0, 0,
                    paint.measureText(prefix).toInt() + 2,
                    textSize.toInt())
        }

        init {
            prefix = prefixText
            measure()
        }

        override fun draw(canvas: Canvas) {
            // drawableState here is the edit field's state, so the prefix colour follows focus,
            // enabled state and the like.
            paint.color = prefixTextColor!!.getColorForState(drawableState, 0)
            // The y value is the first line's baseline shifted by the canvas clip top, so the
            // prefix lines up with the first line of text.
            canvas.drawText(prefix, 0f, (getLineBounds(0, null) + canvas.clipBounds.top).toFloat(), paint)
        }

        /**
         * Alpha and colour filters are ignored; the colour comes only from prefixTextColor.
         */
        override fun setAlpha(alpha: Int) {}
        override fun setColorFilter(colorFilter: ColorFilter?) {}
        override fun getOpacity(): Int = PixelFormat.OPAQUE
    }
}
